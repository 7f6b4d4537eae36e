/*
 * Three event hooks apply HungerAdjust's WTI tiers to a player, each reading the current WTI total
 * from WTIManager when its event fires. Every 20 ticks, at tick end, tiers 1 and 3 add extra
 * exhaustion through applyAllAdjustments. After food is eaten in tier 2, the saturation that food
 * gave is partly taken back. Any heal in tier 4 is scaled by 0.85.
 */
package email.newyorker.edd.events;

import email.newyorker.edd.diffadjust.HungerAdjust;
import email.newyorker.edd.wti.WTIManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 饥饿系统调整事件处理器 - 处理饥饿消耗、食物饱和度和生命恢复的调整
 */
@Mod.EventBusSubscriber(modid = "edd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HungerAdjustEvent {
    
    /**
     * 定期检查并应用饥饿系统相关调整
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        
        Player player = event.player;
          // 获取玩家WTI
        double wti = WTIManager.getWTI(player).getWTotal();
        int level = HungerAdjust.getAdjustmentLevel(wti);
        
        // 只处理饥饿消耗相关等级
        if (level != 1 && level != 3) return;
        
        // 每秒应用一次
        if (player.f_19797_ % 20 == 0) {
            // The cast truncates, so 59.9 becomes 59. The tier bounds are whole numbers, so the
            // tier stays the same. Each call adds 0.1 × 1.23 exhaustion in tier 1 or 0.1 × 1.63 in
            // tier 3, and also writes a line to standard output.
            HungerAdjust.applyAllAdjustments(player, (int) wti);
        }
    }
      /**
     * 拦截食物消耗 - WTI 30-60时食用食物时食物增加饱和度降低15%
     */
    @SubscribeEvent
    public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player)) return;
        
        ItemStack stack = event.getItem();
        
        // Items without food properties are ignored. The properties are fetched again below
        // instead of being kept in a variable.
        if (stack.getFoodProperties(player) == null) return;
        
        // 获取原始食物值
        double wti = WTIManager.getWTI(player).getWTotal();
        float original = stack.getFoodProperties(player).m_38745_();
          // 应用调整
        float adjusted = HungerAdjust.adjustFoodSaturation(original, wti);
        
        // Only tier 2, meaning WTI from 30 up to below 60, gives a different value, so all other
        // tiers leave saturation alone.
        if (adjusted != original) {
            // 修正食物效果
            float hunger = stack.getFoodProperties(player).m_38744_();
            // This runs after eating, so the food's gain (hunger * modifier * 2) is reduced
            // afterwards. Hunger 6 with 0.6 becoming 0.51 gives delta 6 * -0.09 * 2 = -1.08.
            float delta = hunger * (adjusted - original) * 2.0F;
            
            // The result is clamped at 0, so the correction never pushes saturation below zero
            // even if little was left after eating.
            player.m_36324_().m_38717_(
                Math.max(0, player.m_36324_().m_38722_() + delta)
            );
        }
    }
    
    /**
     * 拦截生命恢复 - WTI 100+时生命恢复降低15%
     */
    @SubscribeEvent
    public static void onHeal(LivingHealEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        
        // 获取玩家WTI
        double wti = WTIManager.getWTI(player).getWTotal();
        
        // 应用调整
        float adjusted = HungerAdjust.adjustHealthRegeneration(event.getAmount(), wti);
        
        // In tier 4 a heal of 1.0 becomes 0.85. In other tiers the amount comes back unchanged and
        // the event is left as it was.
        if (adjusted != event.getAmount()) {
            event.setAmount(adjusted);
        }
    }
}
