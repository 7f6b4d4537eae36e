package email.newyorker.edd.wti;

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
 * WUtility - Threat index constrained by utilities
 * - Utility index, representing the card battle value that the user can achieve in this battle, including totems, food, gold potions, etc.
 * - In general, the threat of the player increases when his or her card power increases.
 *  (e.g. when the player has some abundant consumables, he or she is not afraid of any signal mobs, or even has the ability to provoke some high-level mobs)
 */
public class WUtility {
    /* ===== 参数调这里 ===== */

    // 收益上限（设计预期）
    private static final double L = 50.0;

    // 达到一半收益所需数量
    private static final double X0 = 16.0;

    // =============================
    // Logistic 参数
    // =============================

    private static final double K = 0.144;

    // =============================
    // Utility 权重（你可以继续调平衡）
    // =============================

    private static final double WEIGHT_TOTEM   = 2.0;   // 图腾生存价值
    private static final double WEIGHT_HEAL    = 1.0;
    private static final double WEIGHT_DAMAGE  = 1.3;
    private static final double WEIGHT_RESIST  = 0.7;
    private static final double WEIGHT_FOOD    = 0.4;

    public static double calculate(ServerPlayer player) {

        int totems = 0;
        int heal = 0;
        int damage = 0;
        int resist = 0;
        double foodScore = 0.0;

        for (ItemStack stack : player.m_150109_().f_35974_) {

            // Empty stacks are skipped before any item check.
            if (stack.m_41619_()) continue;

            Item item = stack.m_41720_();

            // =============================
            // 图腾
            // =============================

            if (item == Items.f_42747_) {
                // Counts add stack sizes, so one stack of several items counts as several.
                totems += stack.m_41613_();
                continue;
            }

            // =============================
            // 药水
            // =============================

            if (item instanceof PotionItem || item instanceof SplashPotionItem) {

                Potion potion = PotionUtils.m_43579_(stack);

                if (potion == Potions.f_43623_ || potion == Potions.f_43587_) {
                    heal += stack.m_41613_();
                }

                else if (potion == Potions.f_43590_ || potion == Potions.f_43582_) {
                    damage += stack.m_41613_();
                }

                else if (potion == Potions.f_43610_) {
                    resist += stack.m_41613_();
                }

                // Every potion item stops here, including ones matching none of the listed
                // potions, so none reaches the food check.
                continue;
            }

            // =============================
            // 食物
            // =============================

            FoodProperties food = item.m_41473_();

            if (food != null) {

                float value =
                        food.m_38744_() +
                                food.m_38745_() * 2.0F;

                // Each item adds m_38744_ plus twice m_38745_, times the stack size.
                foodScore += stack.m_41613_() * value;
            }
        }

        // =============================
        // Logistic 增益汇总
        // =============================

        double utility = 0.0;

        // With every category saturated, the total approaches 50 × (2.0 + 1.0 + 1.3 + 0.7 + 0.4) =
        // 270.
        utility += logistic(totems)   * WEIGHT_TOTEM;
        utility += logistic(heal)     * WEIGHT_HEAL;
        utility += logistic(damage)   * WEIGHT_DAMAGE;
        utility += logistic(resist)   * WEIGHT_RESIST;
        utility += logistic(foodScore)* WEIGHT_FOOD;

        return utility;
    }

    // =====================================================
    // Logistic / Sigmoid
    // =====================================================

    /**
     * Logistic 增益：
     * 在 X0 附近增长最快，之后趋于上限 L
     */
    private static double logistic(double x) {
        // This guard matters. Without it a count of 0 would give 50 / (1 + e^2.304) ≈ 4.54, and
        // every empty category would add to the total.
        if (x <= 0) return 0;

        // Worked numbers: x = 1 gives about 5.17, x = 16 gives 25, and large x approaches 50.
        return L / (1.0 + Math.exp(-K * (x - X0)));
    }
}
