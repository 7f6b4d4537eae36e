package email.newyorker.edd.events;

import email.newyorker.edd.wti.WTIManager;
import email.newyorker.edd.wti.WWorld;
import email.newyorker.edd.wti.WWorldState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "edd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WWorldEventHandler {

    private static final Logger LOGGER = LogManager.getLogger("edd");

    // 玩家切换维度 -> 解锁对应维度的 WTI
    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        Player player = e.getEntity();
        WWorldState state = WTIManager.getWTI(player).getWorldState();

        // Dimension ids are matched by substring. Any dimension whose id contains the_nether or
        // the_end, in any namespace, counts too.
        String from = e.getFrom().m_135782_().toString();
        String to = e.getTo().m_135782_().toString();
        LOGGER.info("Player changed dimension: from {} to {}", from, to);
        if (to.contains("the_nether")) {
            // The logged amounts are literals here and are not read from WWorld, so they must be
            // changed by hand to match.
            LOGGER.info("Nether unlocked! Adding WTI: {}", 10.0);
            WWorld.unlockNether(state);
        }
        else if (to.contains("the_end")) {
            LOGGER.info("End unlocked! Adding WTI: {}", 20.0);
            WWorld.unlockEnd(state);
        }
    }

    // 玩家击杀Boss -> 只计算末影龙和凋灵
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Credit goes only when the source entity is a server player. Kills by other mobs, or with
        // no source entity, are ignored.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }
        WWorldState state = WTIManager.getWTI(player).getWorldState();

        // 检查 Ender Dragon
        if (event.getEntity() instanceof EnderDragon) {
            LOGGER.info("Ender Dragon killed! Adding WTI: {}", 20.0);
            WWorld.killDragon(state);
        }

        // 检查 Wither
        if (event.getEntity() instanceof WitherBoss) {
            LOGGER.info("Wither killed! Adding WTI: {}", 30.0);
            WWorld.killWither(state);
        }
    }

}
