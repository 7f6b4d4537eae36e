/*
 * Scores a player's gear as a threat value. For armour the best score per slot is kept and
 * weighted, and for weapons only the single best sword or axe counts. Each item score comes from a
 * material keyword in its registry path times an enchantment bonus. calculate returns the cached
 * value from WEquipState until that state is marked dirty, then recomputes and stores it.
 */
package email.newyorker.edd.wti;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 装备威胁计算
 *
 * - 多物品、多槽位
 * - 每个槽位取最优
 * - 斧得分打折
 *
 */
public class WEquip {

    /* ================= 参数 ================= */


    /** 护甲各槽位权重 */
    private static final Map<EquipmentSlot, Double> ARMOR_SLOT_WEIGHT = Map.of(
            EquipmentSlot.HEAD, 0.5,
            EquipmentSlot.CHEST, 1.0,
            EquipmentSlot.LEGS, 0.8,
            EquipmentSlot.FEET, 0.5
    );



    /* ================= 材质基础分 ================= */

    private static double materialScore(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) return 0.0;
        String path = id.m_135815_();

        // Keywords are tested in this order and the first substring match wins, e.g. a path of
        // diamond_chestplate scores 10; wood, stone and unmatched items score 0.
        if (path.contains("netherite")) return 15.0;
        if (path.contains("diamond")) return 10.0;
        if (path.contains("iron")) return 5.0;
        if (path.contains("gold") || path.contains("golden")) return 3.0;
        if (path.contains("leather")) return 1.0;

        // 木/石/其他
        return 0.0;
    }

    public static double calculate(ServerPlayer player, WEquipState state) {
        long now = player.m_9236_().m_46467_();

        // Returns the cached score while the state is clean, so gear changes only show after
        // markDirty.
        if (!state.shouldRecalc(now)) {
            return state.getwEquip();
        }

        double armor = calculateArmor(player);
        double weapon = calculateWeapon(player);

        double result = armor + weapon;

        state.update(result, now);
        return result;
    }

    /* ================= 护甲 ================= */

    private static double calculateArmor(ServerPlayer player) {
        Map<EquipmentSlot, Double> best = new EnumMap<>(EquipmentSlot.class);

        for (ItemStack stack : player.m_150109_().f_35975_) {
            if (!(stack.m_41720_() instanceof ArmorItem armor)) continue;

            EquipmentSlot slot = armor.m_40402_();
            // E.g. an unenchanted diamond helmet scores 10 times 0.5 = 5; slots missing from the
            // weight map score 0.
            double score = scoreItem(stack) *
                    ARMOR_SLOT_WEIGHT.getOrDefault(slot, 0.0);

            best.merge(slot, score, Math::max);
        }

        return best.values().stream().mapToDouble(Double::doubleValue).sum();
    }

    /* ================= 武器 ================= */

    private static double calculateWeapon(ServerPlayer player) {
        double bestWeapon = 0.0;

        for (ItemStack stack : player.m_150109_().f_35974_) {
            Item item = stack.m_41720_();
            if (!(item instanceof SwordItem) && !(item instanceof AxeItem)) continue;

            double base = scoreItem(stack);
            if (item instanceof AxeItem) {
                // E.g. an unenchanted diamond axe scores 10 times 0.6 = 6, below a diamond sword
                // at 10.
                base *= 0.6; // 斧得分打折
            }

            bestWeapon = Math.max(bestWeapon, base);
        }

        return bestWeapon;
    }

    /* ================= 物品评分 ================= */

    private static double scoreItem(ItemStack stack) {
        double base = materialScore(stack.m_41720_());

        // 木/石直接无威胁
        if (base <= 0.0) return 0.0;

        Map<Enchantment, Integer> enchants =
                EnchantmentHelper.m_44831_(stack);

        if (enchants.isEmpty()) return base;

        // Each enchantment adds its level divided by m_6586_(), e.g. level 3 over 5 adds 0.6, so a
        // diamond item scores 10 times 1.6 = 16.
        double enchantBoost = enchants.entrySet().stream()
                .mapToDouble(e -> (double) e.getValue() /
                        e.getKey().m_6586_())
                .sum();

        return base * (1.0 + enchantBoost);
    }

}
