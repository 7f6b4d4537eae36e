/*
 * Scales a player's experience by WTI. Each XP gain is multiplied by XpAdjust's tier factor. Each
 * level gain then removes an extra share of the XP needed for the next level, given as a negative
 * XP change that the gain handler passes through unchanged. Both handlers log the WTI and amounts
 * at info level on every event.
 */
package email.newyorker.edd.events;

import email.newyorker.edd.EDDMod;
import email.newyorker.edd.diffadjust.XpAdjust;
import email.newyorker.edd.wti.WTIManager;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "edd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class XpAdjustEvent {

    // 1. 拦截经验获取
    @SubscribeEvent
    public static void onXpGain(PlayerXpEvent.XpChange event) {
        Player player = event.getEntity();
        int original = event.getAmount();

        double wti = WTIManager.getWTI(player).getWTotal();
        float multiplier = XpAdjust.getXpMultiplier(wti);

        // Only gains are scaled; a loss, such as the level-up penalty below, passes unchanged. For
        // example, 10 XP at 0.37 gives round(3.7) = 4.
        int adjusted = original < 0 ? original : Math.round(original * multiplier);
        event.setAmount(adjusted);

        EDDMod.LOGGER.info("WTI={} XP {} -> {} for player={}", wti, original, adjusted, player.m_36316_().getName());
    }

    // 2. 拦截升级
    @SubscribeEvent
    public static void onLevelUp(PlayerXpEvent.LevelChange event) {
        Player player = event.getEntity();
        // Level changes of zero or less are ignored, so level losses never trigger the penalty.
        if (event.getLevels() <= 0) {
            return; // 只处理升级
        }

        double wti = WTIManager.getWTI(player).getWTotal();
        float penalty = XpAdjust.getLevelUpPenalty(wti);
        if (penalty <= 0f) {
            return; // 不惩罚
        }

        int xpNeeded = player.m_36323_(); // 原版升级消耗
        // At WTI 100+ the penalty is 0.35, so if 30 XP is needed, round(10.5) = 11 XP are taken
        // away. A result of 0, for example 1 XP at 0.15, removes nothing.
        int extraCost = Math.round(xpNeeded * penalty);
        if (extraCost > 0) {
            player.m_6756_(-extraCost);
        }

        EDDMod.LOGGER.info("WTI={} ExtraCost={} for player={}", wti, extraCost, player.m_36316_().getName());
    }
}
