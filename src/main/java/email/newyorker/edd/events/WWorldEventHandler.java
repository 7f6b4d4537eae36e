/*
 * Feeds world-progress milestones into each player's WWorldState through WWorld. Entering a
 * dimension whose id contains the_nether or the_end unlocks it. A death whose damage source entity
 * is a ServerPlayer records a kill if the victim is an Ender Dragon or a Wither. Once a second,
 * every structure with a piece at the player's block position is recorded as explored under its
 * registry id. Dimension and boss events are logged through the edd logger.
 */
package email.newyorker.edd.events;

import email.newyorker.edd.wti.WTIManager;
import email.newyorker.edd.wti.WWorld;
import email.newyorker.edd.wti.WWorldState;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.event.TickEvent;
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

        // The ids are compared as text, so each check matches any dimension whose id contains the
        // substring, such as minecraft:the_nether.
        String from = e.getFrom().m_135782_().toString();
        String to = e.getTo().m_135782_().toString();
        LOGGER.info("Player changed dimension: from {} to {}", from, to);
        // Only the destination matters, so returning to the overworld matches neither branch.
        // Every new entry to the Nether or the End calls its unlock method again.
        if (to.contains("the_nether")) {
            LOGGER.info("Nether unlocked! Adding WTI: {}", WWorld.NETHER_UNLOCK);
            WWorld.unlockNether(state);
        }
        else if (to.contains("the_end")) {
            LOGGER.info("End unlocked! Adding WTI: {}", WWorld.END_UNLOCK);
            WWorld.unlockEnd(state);
        }
    }

    // 玩家击杀Boss -> 只计算末影龙和凋灵
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only a death whose source entity is a ServerPlayer counts, so kills by other mobs, or
        // damage with no source entity, are ignored.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }
        WWorldState state = WTIManager.getWTI(player).getWorldState();

        // 检查 Ender Dragon
        if (event.getEntity() instanceof EnderDragon) {
            LOGGER.info("Ender Dragon killed! Adding WTI: {}", WWorld.END_DRAGON);
            WWorld.killDragon(state);
        }

        // 检查 Wither
        if (event.getEntity() instanceof WitherBoss) {
            LOGGER.info("Wither killed! Adding WTI: {}", WWorld.WITHER);
            WWorld.killWither(state);
        }
    }

    // Once a second, records each structure the player stands in.
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Checking the END phase avoids a second pass within the same tick. The counter modulo 20
        // limits the structure scan to one tick in twenty.
        if (event.phase != TickEvent.Phase.END || event.player.f_19797_ % 20 != 0) return;
        if (!(event.player instanceof ServerPlayer player) || !(player.m_9236_() instanceof ServerLevel level)) return;

        BlockPos pos = player.m_20183_();
        StructureManager structures = level.m_215010_();
        // Only the structures listed at this position are looped over, and each one is then
        // checked for a piece under the player.
        for (Structure structure : structures.m_220522_(pos).keySet()) {
            // Only a structure with a piece at the player's position counts as explored.
            if (structures.m_220524_(pos, structure).m_73603_()) {
                // The id passed on is a string, so every scan while the player stays inside the
                // structure repeats the call with the same id.
                String id = level.m_9598_().m_175515_(Registries.f_256944_).m_7981_(structure).toString();
                WWorld.exploreStructure(WTIManager.getWTI(player).getWorldState(), id);
            }
        }
    }
}
