package email.newyorker.edd.diffadjust;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

/**
 * 饥饿系统调整类 - 处理饥饿系统和生命恢复相关的WTI调整
 */
public class HungerAdjust {
    
    // WTI等级定义
    private static final int WTI_LEVEL1_MIN = 15;  // WTI: 15-30
    /**
     * Each lower bound belongs to its own level, so WTI 30 is level 2, not level 1.
     */
    private static final int WTI_LEVEL2_MIN = 30;  // WTI: 30-60  
    private static final int WTI_LEVEL3_MIN = 60;  // WTI: 60-100
    private static final int WTI_LEVEL4_MIN = 100;   // WTI: 100+
      // 调整倍数
    private static final float EXHAUST_MULTIPLIER_LEVEL1 = 1.23f; // WTI 15-30: 饥饿消耗增加23%
    private static final float FOOD_SATURATION_MULTIPLIER_LEVEL2 = 0.85f; // WTI 30-60: 食用食物时食物增加饱和度降低15%
    private static final float EXHAUST_MULTIPLIER_LEVEL3 = 1.63f; // WTI 60-100: 饥饿消耗增加63%
    
    /**
     * Levels do not stack. Each level changes exactly one stat, and level 4 keeps neither the
     * extra exhaustion nor the saturation cut.
     */
    private static final float HEALTH_REGEN_MULTIPLIER_LEVEL4 = 0.85f; // WTI 100+: 生命恢复降低15%
    /**     * 根据WTI获取调整等级
     * @param wti 当前WTI值
     * @return 调整等级 (0: 无调整, 1: 饥饿调整15-30, 2: 食物饱和度调整30-60, 3: 饥饿调整60-100, 4: 生命恢复调整100+)
     */    
    public static int getAdjustmentLevel(double wti) {
        // Checked from the highest bound down, so the first match wins. Negative WTI falls through
        // to 0.
        if (wti >= WTI_LEVEL4_MIN) {
            return 4; // WTI 100+: 生命恢复变慢
        } else if (wti >= WTI_LEVEL3_MIN) {
            return 3; // WTI 60-100: 饥饿消耗增加63%
        } else if (wti >= WTI_LEVEL2_MIN) {
            return 2; // WTI 30-60: 食用食物时食物增加饱和度降低15%
        } else if (wti >= WTI_LEVEL1_MIN) {
            return 1; // WTI 15-30: 饥饿消耗增加23%
        } else {
            return 0; // WTI < 15: 无调整
        }
    }
    
    /**
     * 应用饥饿加快调整 - 修改ExhaustLevel
     * @param originalExhaust 原始消耗量
     * @param wti 当前WTI值
     * @return 调整后的消耗量
     */    public static float adjustExhaustLevel(float originalExhaust, int wti) {
        // The int WTI is widened to double here. Since every boundary is a whole number, the level
        // is the same as for the unrounded value.
        int level = getAdjustmentLevel(wti);
        
        switch (level) {
            case 1:
                return originalExhaust * EXHAUST_MULTIPLIER_LEVEL1; // 增加消耗，让饥饿掉得更快
            case 2:
                // 食物饱和度调整在食用事件中处理，这里不改变消耗
                return originalExhaust;
            case 3:
                return originalExhaust * EXHAUST_MULTIPLIER_LEVEL3; // 进一步增加消耗
            default:
                return originalExhaust; // 无变化
        }
    }
    
    /**
     * 应用食物饱和度调整 - WTI 30-60时食用食物时食物增加饱和度降低15%
     * @param originalSaturation 原始饱和度
     * @param wti 当前WTI值
     * @return 调整后的饱和度
     */
    public static float adjustFoodSaturation(float originalSaturation, double wti) {
        int level = getAdjustmentLevel(wti);
        
        if (level == 2) {
            return originalSaturation * FOOD_SATURATION_MULTIPLIER_LEVEL2; // 降低15%
        }
        
        return originalSaturation;
    }
    
    /**
     * 调整生命恢复 - WTI 100+时生命恢复降低15%
     * @param originalRegen 原始恢复量
     * @param wti 当前WTI值
     * @return 调整后的恢复量
     */
    public static float adjustHealthRegeneration(float originalRegen, double wti) {
        int level = getAdjustmentLevel(wti);
        
        if (level == 4) {
            return originalRegen * HEALTH_REGEN_MULTIPLIER_LEVEL4; // 降低15%的恢复量
        }
        
        return originalRegen;
    }
    
    /**
     * 获取WTI调整描述
     * @param wti 当前WTI值
     * @return 调整描述字符串
     */    public static String getAdjustmentDescription(int wti) {
        int level = getAdjustmentLevel(wti);
        
        switch (level) {
            case 1:
                return "WTI Level 1 (15-30): ExhaustLevel提升更快";
            case 2:
                return "WTI Level 2 (30-60): 食物增加的饱食度更少";
            case 3:
                return "WTI Level 3 (60-100): ExhaustLevel提升更快";
            case 4:
                return "WTI Level 4 (100+): 生命恢复更慢";
            default:
                return "WTI正常范围: 无特殊调整";
        }
    }
      /**
     * 应用当前WTI对应的调整
     * @param player 玩家实体
     * @param wti 当前WTI值
     */    public static void applyAllAdjustments(Player player, int wti) {
        // Exhaustion is applied only for levels 1 and 3. Levels 2 and 4 act through the eating and
        // healing events.
        int level = getAdjustmentLevel(wti);
        
        if (level > 0) {
            // 记录当前调整等级
            System.out.println("Applying WTI adjustments: " + getAdjustmentDescription(wti) + " (WTI: " + wti + ")");            // 这里只处理饥饿消耗相关的调整
            switch (level) {
                case 1:
                case 3:
                    // 饥饿消耗调整
                    applyExhaustionAdjustment(player, level);
                    break;
                case 2:
                case 4:
                    // 食物饱和度和生命恢复调整在食用和恢复事件中处理
                    break;
            }
        }
    }
    
    /**
     * 检查并应用食物调整
     * 这个方法可以在玩家尝试吃东西时被调用
     * @param player 玩家
     * @param foodItem 食物物品
     * @param wti 当前WTI值
     * @return 调整后的食物饱和度
     */
    public static float checkFoodConsumption(Player player, ItemStack foodItem, int wti) {
        // 获取食物的原始饱和度
        if (foodItem.m_41720_().m_41473_() == null) {
            // Returns 0 for an item with no food properties, not the input value.
            return 0f;
        }
        
        // For example, a saturation of 0.6 at level 2 becomes 0.6 * 0.85 = 0.51.
        float originalSaturation = foodItem.m_41720_().m_41473_().m_38745_();
        
        // 应用WTI调整
        return adjustFoodSaturation(originalSaturation, wti);
    }    /**
     * 应用饥饿消耗调整为玩家 - 通过添加额外消耗让饥饿下降更快
     */
    private static void applyExhaustionAdjustment(Player player, int level) {
        // Adds exhaustion on top of normal play instead of scaling it. The caller runs this once
        // per second, so level 1 adds 0.123 per second and level 3 adds 0.163.
        FoodData foodData = player.m_36324_();
        
        float multiplier = (level == 1) ? EXHAUST_MULTIPLIER_LEVEL1 : EXHAUST_MULTIPLIER_LEVEL3;
        // 额外消耗 = 基础消耗 * 倍率
        float baseExhaustion = 0.1F; 
        float additionalExhaustion = baseExhaustion * multiplier; // 直接倍率调整
        
        // 应用额外的消耗
        foodData.m_38703_(additionalExhaustion);
    }
    
    /**
     * 获取调整倍数值 - 用于在其他类中应用调整
     * @param wti 当前WTI值
     * @param type 调整类型 ("exhaust", "saturation", "regen")
     * @return 调整倍数
     */
    public static float getAdjustmentMultiplier(int wti, String type) {
        int level = getAdjustmentLevel(wti);
        
        // The type match ignores case. An unknown type, or a type valid at another level, yields
        // 1.0. A null type throws.
        switch (type.toLowerCase()) {
            case "exhaust":
                if (level == 1) return EXHAUST_MULTIPLIER_LEVEL1;
                if (level == 3) return EXHAUST_MULTIPLIER_LEVEL3;
                break;
                
            case "saturation":
                if (level == 2) return FOOD_SATURATION_MULTIPLIER_LEVEL2;
                break;
                
            case "regen":
                if (level == 4) return HEALTH_REGEN_MULTIPLIER_LEVEL4;
                break;
        }
        
        return 1.0f; // 无调整
    }
}
