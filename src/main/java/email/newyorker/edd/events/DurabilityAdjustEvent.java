/*
 * Three server-side event handlers make equipment wear faster as the player's WTI rises. Each
 * handler reads the WTI total from WTIManager, turns it into a multiplier through DurabilityAdjust
 * and applies round(multiplier − 1) extra damage. An attack or a block break damages the weapon or
 * tool, and getting hurt damages each damageable armour piece. Every handler first runs the same
 * two checks on the player and its level, and stops before any WTI lookup if either one fails.
 */
package email.newyorker.edd.events;

import email.newyorker.edd.diffadjust.DurabilityAdjust;
import email.newyorker.edd.wti.WTIManager;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DurabilityAdjustEvent {

    // 1. 攻击生物时 -> 武器额外扣耐久
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_() || player.m_7500_()) {
            return;
        }

        ItemStack weapon = player.m_21205_();
        if (!weapon.m_41763_()) {
            return;
        }

        double wti = WTIManager.getWTI(player).getWTotal();
        float multi = DurabilityAdjust.getDurabilityMultiplier(wti);

        // 额外扣除 (multi - 1.0) 点耐久
        int extraDamage = Math.round(multi - 1.0F);
        if (extraDamage > 0) {
            weapon.m_41622_(extraDamage, player, p -> p.m_21190_(player.m_7655_()));
        }
    }

    // 2. 挖方块时 -> 工具额外扣耐久
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player.m_9236_().m_5776_() || player.m_7500_()) {
            return;
        }

        ItemStack tool = player.m_21205_();
        if (!tool.m_41763_()) {
            return;
        }

        double wti = WTIManager.getWTI(player).getWTotal();
        float multi = DurabilityAdjust.getDurabilityMultiplier(wti);

        // This follows the same rounding as the attack handler, so each broken block costs 1 extra
        // point at 1.79.
        int extra = Math.round(multi - 1.0F);
        if (extra > 0) {
            tool.m_41622_(extra, player, p -> p.m_21190_(player.m_7655_()));
        }
    }

    // 3. 玩家受击时 -> 盔甲额外扣耐久
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (player.m_9236_().m_5776_() || player.m_7500_()) {
            return;
        }

        double wti = WTIManager.getWTI(player).getWTotal();
        float multi = DurabilityAdjust.getDurabilityMultiplier(wti);
        // This guard only stops multipliers below 1. Values from 1 up to 1.5 still pass, but they
        // round to 0 inside the loop and do no damage.
        if (multi < 1.0) {
            return; // 倍率小于1时不额外扣
        }

        // 给盔甲扣耐久
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_41763_()) {
                // This is recomputed for each damageable piece and is the same every time. At
                // 1.79, each worn piece loses 1 extra point per hurt event.
                int extra = Math.round(multi - 1.0F);
                if (extra > 0) {
                    // Pieces that are not ArmorItem (an elytra) are worn on the chest.
                    EquipmentSlot slot = armor.m_41720_() instanceof ArmorItem armorItem ? armorItem.m_40402_() : EquipmentSlot.CHEST;
                    armor.m_41622_(extra, player, p -> p.m_21166_(slot));
                }
            }
        }
    }
}
