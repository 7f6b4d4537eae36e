/*
 * Prints a breakdown of a player's utility WTI by recounting inventory contents instead of reusing
 * the cached value. calculateUtilityDetails tallies totems, three potion groups and a food score
 * into a map. execute turns each tally into a score through logistic times a fixed weight, and
 * shows the summed score next to the cached value from PlayerWTI for comparison. Each logistic
 * value stays below 50, so the weights 2.0, 1.0, 1.3, 0.7 and 0.4 keep the recomputed sum below
 * 270.
 */
package email.newyorker.edd.command;

import com.mojang.brigadier.context.CommandContext;

import email.newyorker.edd.wti.WTIManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.SplashPotionItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

/**
 * WUtility (工具WTI) 调试命令
 * 显示详细的统计信息和计算公式
 */
public class WUtilityDebugCommand {

    public static int execute(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("该指令只能由玩家执行"));
            return 0;
        }

        WTIManager.PlayerWTI wti = WTIManager.getWTI(player);
        double currentWUtility = wti.getWUtility();

        // 获取详细统计
        Map<String, Object> utilityData = calculateUtilityDetails(player);

        // 显示标题
        source.m_243053_(Component.m_237113_("§6===== WUtility Debug ====="));

        // 显示总工具WTI值
        source.m_243053_(Component.m_237113_("§e当前工具WTI值: §f" + currentWUtility));

        // 显示详细统计
        source.m_243053_(Component.m_237113_("§6-- 详细统计 --"));

        // The map holds Integer counts and a Double food score, so these casts depend on
        // calculateUtilityDetails putting exactly those types under these keys; any other type
        // throws ClassCastException.
        int totem = (int) utilityData.get("totem");
        int healPotion = (int) utilityData.get("healPotion");
        int damagePotion = (int) utilityData.get("damagePotion");
        int resistPotion = (int) utilityData.get("resistPotion");
        double foodScore = (double) utilityData.get("foodScore");

        // 计算每项的权重和分数
        double totemScore = logistic(totem) * 2.0;
        // Every tally goes through the same curve and is then scaled by its weight; one totem
        // gives logistic(1) ≈ 5.17, times 2.0 ≈ 10.34.
        double healScore = logistic(healPotion) * 1.0;
        double damageScore = logistic(damagePotion) * 1.3;
        double resistScore = logistic(resistPotion) * 0.7;
        double foodItemScore = logistic(foodScore) * 0.4;

        source.m_243053_(Component.m_237113_(String.format(
                "§e不死图腾: §f%d个 → 分数: %.2f",
                totem, totemScore)));
        source.m_243053_(Component.m_237113_(String.format(
                "§e治疗药水: §f%d瓶 → 分数: %.2f",
                healPotion, healScore)));
        source.m_243053_(Component.m_237113_(String.format(
                "§e伤害药水: §f%d瓶 → 分数: %.2f",
                damagePotion, damageScore)));
        source.m_243053_(Component.m_237113_(String.format(
                "§e抗性药水: §f%d瓶 → 分数: %.2f",
                resistPotion, resistScore)));
        source.m_243053_(Component.m_237113_(String.format(
                "§e食物评分: §f%.2f → 分数: %.2f",
                foodScore, foodItemScore)));

        // 显示Logistic公式的计算细节
        source.m_243053_(Component.m_237113_("§6-- Logistic值 --"));
        // The unweighted logistic values are shown to four decimals so each weighted score above
        // can be checked against them.
        source.m_243053_(Component.m_237113_("不死图腾: " + String.format("%.4f", logistic(totem))));
        source.m_243053_(Component.m_237113_("治疗药水: " + String.format("%.4f", logistic(healPotion))));
        source.m_243053_(Component.m_237113_("伤害药水: " + String.format("%.4f", logistic(damagePotion))));
        source.m_243053_(Component.m_237113_("抗性药水: " + String.format("%.4f", logistic(resistPotion))));
        source.m_243053_(Component.m_237113_("食物: " + String.format("%.4f", logistic(foodScore))));

        // 验证总和
        double total = totemScore + healScore + damageScore + resistScore + foodItemScore;
        // The recomputed total and the cached value are printed side by side; a gap between them
        // means the cache was built from different inventory contents or a different formula.
        source.m_243053_(Component.m_237113_("§6-- 总和 --"));
        source.m_243053_(Component.m_237113_("§e总WUtility分数: §f" + String.format("%.2f", total)));
        source.m_243053_(Component.m_237113_("§e缓存值: §f" + String.format("%.2f", currentWUtility)));
        source.m_243053_(Component.m_237113_("§6========================"));

        return 1;
    }

    /**
     * 计算玩家的工具统计数据（不使用缓存）
     */
    private static Map<String, Object> calculateUtilityDetails(ServerPlayer player) {
        Map<String, Object> data = new HashMap<>();
        int totem = 0;
        int healPotion = 0;
        int damagePotion = 0;
        int resistPotion = 0;
        double foodScore = 0.0;

        // Each stack lands in at most one bucket: totems are checked first, then potions, then
        // food, and each continue stops a stack from being counted twice.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41619_()) continue;

            Item item = stack.m_41720_();

            if (item == Items.f_42747_) {
                totem += stack.m_41613_();
                continue;
            }

            // Potions outside the three groups are counted nowhere, and the continue below keeps
            // every potion stack out of the food check.
            if (item instanceof PotionItem || item instanceof SplashPotionItem) {
                Potion potion = PotionUtils.m_43579_(stack);
                if (potion == Potions.f_43623_ || potion == Potions.f_43587_) {
                    healPotion += stack.m_41613_();
                } else if (potion == Potions.f_43590_ || potion == Potions.f_43582_) {
                    damagePotion += stack.m_41613_();
                } else if (potion == Potions.f_43610_) {
                    resistPotion += stack.m_41613_();
                }
                continue;
            }

            FoodProperties food = item.m_41473_();
            if (food != null) {
                // A food stack adds its count times the first property plus twice the second, so a
                // stack of 3 with values 4 and 2.5 adds 3 × (4 + 5) = 27.
                foodScore += stack.m_41613_() *
                        (food.m_38744_() + 2.0f * food.m_38745_());
            }
        }

        data.put("totem", totem);
        data.put("healPotion", healPotion);
        data.put("damagePotion", damagePotion);
        data.put("resistPotion", resistPotion);
        data.put("foodScore", foodScore);

        return data;
    }

    /**
     * Logistic函数
     */
    private static double logistic(double x) {
        // Zero or negative input maps to 0, yet the curve just above zero is already about 4.5, so
        // a single item scores about 5.17.
        if (x <= 0) return 0;
        final double L  = 50.0;
        final double X0 = 16.0;
        final double K  = 0.144;
        // L is the ceiling, X0 the input that reaches half of it (16 gives 50 / (1 + 1) = 25), and
        // K sets how steeply the curve rises around X0.
        return L / (1.0 + Math.exp(-K * (x - X0)));
    }
}
