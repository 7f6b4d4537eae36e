/*
 * Raises a mob's stats once according to a threat value wri. enhanceMob picks one of four tiers by
 * open range, and the tier helpers scale or add to attribute values. A flag and a tier number are
 * then written to the mob's persistent data. The flag is checked first, so a mob already marked is
 * never enhanced again and its attributes are not scaled twice.
 */
package email.newyorker.edd.mobadjust;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Mob Enhancement
 */
@SuppressWarnings("unused")
public class MobEnhancementManager {
    // 已强化实体的NBT标记
    private static final String ENHANCED_TAG = "edd_enhanced";
    // 强化等级的NBT标记
    private static final String ENHANCE_LEVEL = "WRIEnhanceLevel";
    /**
     * Returns the tier applied, 1 to 4, or 0 when nothing was changed; e.g. wri 1.4 lies in (1.2,
     * 1.6) and gives tier 2, while any value outside the four open ranges returns 0 and leaves the
     * mob unmarked.
     */
    public static int enhanceMob(Mob mob, double wri) {
        if (isEnhanced(mob)) return 0;
        if (wri > 0.9 && wri < 1.2) {
            applyMinorEnhancements(mob, wri);
            return 1;
        }else if (wri > 1.2 && wri < 1.6) {
            applyModerateEnhancements(mob,wri);
            return 2;
        }else if (wri > 1.6 && wri < 2.1) {
            applyMajorEnhancements(mob,wri);
            return 3;
        }else if (wri > 2.1 && wri < 2.6) {
            applyExtremeEnhancements(mob,wri);
            return 4;
        }
        return 0;
    }
    // 检查是否已经被强化过
    private static boolean isEnhanced(Mob mob) {
        // Reads the boolean flag that markEnhanced writes under ENHANCED_TAG.
        return mob.getPersistentData().m_128471_(ENHANCED_TAG);
    }
    // 标记为已强化
    private static void markEnhanced(Mob mob) {
        mob.getPersistentData().m_128379_(ENHANCED_TAG, true);
    }
    // 初级强化，提升血量和攻击，增加护甲
    private static void applyMinorEnhancements(Mob mob, double wri) {
        multiplyHealth(mob, wri);
        // 应用属性提升
        multiplyAttribute(mob, Attributes.f_22281_, wri);
        addAttribute(mob, Attributes.f_22284_, 1.0);

        // 标记已强化
        markEnhanced(mob);
        mob.getPersistentData().m_128405_(ENHANCE_LEVEL, 1);
    }
    // 中级强化，提升血量、攻击和护甲，增加追踪范围和移速
    private static void applyModerateEnhancements(Mob mob, double wri) {
        multiplyHealth(mob, wri);
        multiplyAttribute(mob, Attributes.f_22281_, wri);
        addAttribute(mob, Attributes.f_22284_, 2.0);
        multiplyAttribute(mob,Attributes.f_22277_,1.2);

        multiplyAttribute(mob,Attributes.f_22279_,1.05);

        markEnhanced(mob);
        mob.getPersistentData().m_128405_(ENHANCE_LEVEL, 2);
    }
    // Level 3: the moderate steps, with armour +3 in all
    private static void applyMajorEnhancements(Mob mob, double wri) {
        applyModerateEnhancements(mob, wri);
        addAttribute(mob, Attributes.f_22284_, 1.0);
        // Written after the moderate call, which already stored 2, so the final level reads 3.
        mob.getPersistentData().m_128405_(ENHANCE_LEVEL, 3);
     }
    // Level 4: the moderate steps, with armour +4 in all
    private static void applyExtremeEnhancements(Mob mob, double wri) {
        applyModerateEnhancements(mob, wri);
        addAttribute(mob, Attributes.f_22284_, 2.0);
        mob.getPersistentData().m_128405_(ENHANCE_LEVEL, 4);
    }
    private static int applyEndMode(Mob mob, double wri) {

        return 0;
    }
    // 辅助方法：属性乘法
    private static void multiplyAttribute(Mob mob, Attribute attribute, double multiplier) {
        // Skips mobs that have no instance for the attribute; otherwise the value from m_22115_ is
        // multiplied and written back with m_22100_, e.g. 3.0 times wri 1.5 gives 4.5.
        AttributeInstance instance = mob.m_21051_(attribute);
        if (instance != null) {
            double base = instance.m_22115_();
            instance.m_22100_(base * multiplier);
        }
    }
    // 辅助方法：属性加法
    private static void addAttribute(Mob mob, Attribute attribute, double value) {
        AttributeInstance instance = mob.m_21051_(attribute);
        if (instance != null) {
            double base = instance.m_22115_();
            instance.m_22100_(base + value);
        }
    }
    // 特殊处理血量
    private static void multiplyHealth(Mob mob, double multiplier) {
        AttributeInstance instance = mob.m_21051_(Attributes.f_22276_);
        if (instance != null) {
            double base = instance.m_22115_();
            // Scales f_22276_ the same way multiplyAttribute does, e.g. 20 times wri 1.1 gives 22,
            // then also passes that value as a float to m_21153_.
            double newHealth = base * multiplier;
            instance.m_22100_(newHealth);
            mob.m_21153_((float) newHealth);
        }
    }
}
