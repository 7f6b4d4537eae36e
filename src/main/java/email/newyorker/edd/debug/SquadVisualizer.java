/*
 * Outlines mob squads with particles for debugging. Code elsewhere records leaders by UUID through
 * registerLeader into a shared concurrent set. On the end phase of every tenth server tick while
 * DebugFlag.SHOW_SQUAD is on, the handler looks up each leader in every level. It puts red dust
 * over each leader it finds and light-blue dust over flagged squad members near it. Leaders not
 * found alive are removed from the set.
 */
package email.newyorker.edd.debug;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.joml.Vector3f;

@Mod.EventBusSubscriber
public class SquadVisualizer {

    /**
     * A concurrent key set lets registerLeader add entries while the tick handler iterates.
     * Registration ignores SHOW_SQUAD, so entries accumulate until a drawn tick prunes them.
     */
    private static final Set<UUID> LEADERS = ConcurrentHashMap.newKeySet();
    /**
     * Only advanced while SHOW_SQUAD is on and only in the end phase, so it counts drawn-eligible
     * ticks, not all ticks.
     */
    private static int tickCounter = 0;

    /**
     * Size of the search region around the leader's bounding box in which flagged members are
     * drawn.
     */
    private static final int MEMBER_RADIUS = 24;

    /**
     * Duplicate registrations collapse to one entry because the set is keyed by UUID. The leader
     * must be non-null.
     */
    public static void registerLeader(Mob leader) {
        LEADERS.add(leader.m_20148_());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {

        // Tick events fire once per phase. Filtering to END keeps the counter advancing once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!DebugFlag.SHOW_SQUAD) return;

        // Only draw every 10th tick
        tickCounter++;
        // The counter reaching 10, 20, 30 and so on draws. The nine counted ticks in between
        // return here.
        if (tickCounter % 10 != 0) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        Set<UUID> toRemove = new HashSet<>();

        for (UUID id : LEADERS) {

            Mob leader = null;
            ServerLevel foundLevel = null;

            // The first level holding a living Mob with this UUID wins. Anything else with that
            // UUID, or a dead mob, leaves leader null.
            for (ServerLevel level : server.m_129785_()) {
                Entity entity = level.m_8791_(id);
                if (entity instanceof Mob mob && mob.m_6084_()) {
                    leader = mob;
                    foundLevel = level;
                    break;
                }
            }

            // Leaders that are gone or dead are dropped from tracking
            if (leader == null || foundLevel == null) {
                // Removals are gathered and applied after the loop rather than during iteration.
                toRemove.add(id);
                continue;
            }

            BlockPos pos = leader.m_20183_();

            spawnLeaderParticles(foundLevel, pos);
            spawnMemberParticles(foundLevel, leader);
        }

        if (!toRemove.isEmpty()) {
            LEADERS.removeAll(toRemove);
        }
    }


    private static void spawnLeaderParticles(ServerLevel level, BlockPos pos) {

        level.m_8767_(
                redDust(),
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 1.0,
                pos.m_123343_() + 0.5,
                10,
                0.3, 0.4, 0.3,
                0.01
        );
    }


    private static void spawnMemberParticles(ServerLevel level, Mob leader) {

        // Any flagged mob inside the region is drawn, not only members of this leader's squad. A
        // mob near two leaders is therefore drawn twice in one pass.
        for (Mob member : level.m_45976_(
                Mob.class,
                leader.m_20191_().m_82400_(MEMBER_RADIUS))) {

            // Mobs without a true "edd_squad_member" entry in their persistent data are skipped. A
            // flagged leader would also receive member particles here.
            if (!member.getPersistentData().m_128471_("edd_squad_member")) continue;

            level.m_8767_(
                    memberDust(),
                    member.m_20185_(),
                    member.m_20186_() + 0.8,
                    member.m_20189_(),
                    6,
                    0.25, 0.35, 0.25,
                    0.01
            );
        }
    }

    /**
     * Builds a new option each call: strong red at scale 1.25, used for leaders.
     */
    private static ParticleOptions redDust() {
        return new DustParticleOptions(
                new Vector3f(1.0f, 0.1f, 0.1f),
                1.25f
        );
    }

    /**
     * Builds a new option each call: light blue at scale 1.1, slightly smaller than the leader
     * marker.
     */
    private static ParticleOptions memberDust() {
        return new DustParticleOptions(
                new Vector3f(0.25f, 0.75f, 1.0f),
                1.1f
        );
    }
}
