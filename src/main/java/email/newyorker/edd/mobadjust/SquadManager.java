/*
 * Decides whether a mob is replaced by a squad, picks a squad by weight and enhancement level, and
 * spawns its leader and members. Leaders and members are flagged in persistent data, and those
 * flags stop flagged mobs from being converted again and stop a new squad from forming near an
 * existing leader. After each spawn, a spherical area is blocked for DEFAULT_BLOCK_TICKS so that
 * no further squad starts there. Blocked areas exist only in this static list and are lost on
 * restart.
 */
package email.newyorker.edd.mobadjust;

import email.newyorker.edd.debug.SquadVisualizer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class SquadManager {

    // ====== Block darstellng ======

    // durability in ticks -> 600 Ticks = 30 Seconds
    private static final int DEFAULT_BLOCK_TICKS = 600;

    // blocked spawn area, bound to one dimension || RAM ONLY - NO SERIALIZATION
    private static class BlockedArea {
        public final String dimension;
        public final BlockPos pos;
        public final int radius;
        public final long expireTick;
        private BlockedArea(String dimension, BlockPos pos, int radius, long expireTick) {
            this.dimension = dimension;
            this.pos = pos;
            this.radius = radius;
            this.expireTick = expireTick;
        }
    }
    /**
     * Static and shared by all levels, so each entry stores its dimension id.
     */
    private static final List<BlockedArea> BLOCKED_AREAS = new ArrayList<>();

    public static boolean isSpawnBlocked(Level level, BlockPos pos) {
        // now is the level's current time value, compared against each area's expireTick.
        long now = level.m_46467_();
        String dim = level.m_46472_().m_135782_().toString();

        // Clean up old blocks
        BLOCKED_AREAS.removeIf(area -> area.expireTick <= now);

        // Expired areas have already been removed above, so every area checked here is still
        // active.
        for (BlockedArea area : BLOCKED_AREAS) {
            if (!area.dimension.equals(dim)) continue;

            double dx = pos.m_123341_() - area.pos.m_123341_();
            double dy = pos.m_123342_() - area.pos.m_123342_();
            double dz = pos.m_123343_() - area.pos.m_123343_();
            // Squared distances are compared, so no square root is needed: with radius 5, an
            // offset of (3,0,4) gives 9+0+16 = 25 <= 25, so the spawn is blocked.
            if (dx * dx + dy * dy + dz * dz <= (double) area.radius * area.radius) {
                return true; // blockiert
            }
        }
        return false;
    }

    private static void registerSpawnBlock(Level level, BlockPos pos, int radius) {
        // A radius of zero or less adds nothing, so squads without spawn_radius never block an
        // area.
        if (radius <= 0) return;
        long expire = level.m_46467_() + DEFAULT_BLOCK_TICKS;
        String dim = level.m_46472_().m_135782_().toString();
        BLOCKED_AREAS.add(new BlockedArea(dim, pos, radius, expire));
    }

    // ====== End Block darstellng ======

    public static boolean trySpawnSquad(Mob mob, double wri) {

        Level level = mob.m_9236_();
        BlockPos pos = mob.m_20183_();

        // Mobs flagged by markLeader or markMember are never turned into a new squad.
        if (mob.getPersistentData().m_128471_("edd_leader") ||
                mob.getPersistentData().m_128471_("edd_squad_member")) {
            return false;
        }

        if (!shouldSpawnSquad(level, pos)) return false;
        // A flagged leader inside the 32-block box around pos prevents a second squad from forming
        // there.
        if (hasLeaderNearby(level, pos, 32)) return false;

        int enhanceLevel = getEnhanceLevelForWri(wri);
        // A null result means that no registered squad fits this enhancement level, and the
        // original mob is left as it is.
        SquadStructure squad = pickSquadByEnhanceLevel(enhanceLevel, level.m_213780_());
        if (squad == null || squad.leader == null) {
            return false;
        }

        // m_146870_ is called on the original mob only after a squad has been found, and the squad
        // then spawns at that mob's position.
        mob.m_146870_();
        spawnSquad(level, pos, squad, true, wri);
        return true;

    }

    private static SquadStructure pickSquadByEnhanceLevel(int enhanceLevel, RandomSource random) {
        List<SquadStructure> all = SquadRegistry.getAll();
        if (all.isEmpty()) return null;

        List<SquadStructure> candidates = new ArrayList<>();
        int totalWeight = 0;

        for (SquadStructure squad : all) {
            if (!matchesEnhanceLevel(squad, enhanceLevel)) continue;
            // Weights of zero or less count as 1, so every matching squad keeps some chance.
            int weight = Math.max(1, squad.weight);
            totalWeight += weight;
            candidates.add(squad);
        }

        if (totalWeight <= 0 || candidates.isEmpty()) return null;

        // Example: squad A has weight 3 and squad B has weight 0, which counts as 1, so the total
        // is 4; rolls 0 to 2 pick A and roll 3 picks B.
        int roll = random.m_188503_(totalWeight);
        int sum = 0;
        for (SquadStructure squad : candidates) {
            int weight = Math.max(1, squad.weight);
            sum += weight;
            if (roll < sum) return squad;
        }

        return candidates.get(candidates.size() - 1);
    }

    private static boolean matchesEnhanceLevel(SquadStructure squad, int enhanceLevel) {
        int level = squad.enhance_level;
        // An enhance_level of zero or less matches every level, including 0.
        if (level <= 0) return true;
        return level == enhanceLevel;
    }

    private static int getEnhanceLevelForWri(double wri) {
        // Both bounds are exclusive, so the exact values 1.2, 1.6 and 2.1, any value of 0.9 or
        // less and any value of 2.6 or more all give 0; a level of 0 matches only squads whose
        // enhance_level is zero or less.
        if (wri > 0.9 && wri < 1.2) return 1;
        if (wri > 1.2 && wri < 1.6) return 2;
        if (wri > 1.6 && wri < 2.1) return 3;
        if (wri > 2.1 && wri < 2.6) return 4;
        return 0;
    }

    public static boolean shouldSpawnSquad(Level level, BlockPos pos) {
        return !isSpawnBlocked(level, pos);
    }

    public static boolean hasLeaderNearby(Level level, BlockPos pos, int radius) {
        AABB box = new AABB(pos).m_82400_(radius);
        List<Mob> mobs = level.m_45976_(Mob.class, box);
        for (Mob m : mobs) {
            // Only the edd_leader flag counts here, so squad members do not stop a new squad.
            if (m.getPersistentData().m_128471_("edd_leader")) {
                return true;
            }
        }
        return false;
    }

    public static void markLeader(Mob mob) {
        mob.getPersistentData().m_128379_("edd_leader", true);
    }

    public static void markMember(Mob mob) {
        mob.getPersistentData().m_128379_("edd_squad_member", true);
    }

    public static void spawnMembers(Level level, BlockPos origin, SquadStructure squad, boolean shouldEnhance, double wri) {
        if (squad.members == null) return;
        RandomSource random = level.m_213780_();
        int len = squad.members.size();
        for (int i = 0; i < len; i++) {
            SquadStructure.Member entry = squad.members.get(i);
            if (entry == null || entry.type == null) continue;

            // A count of zero or less still spawns one member.
            int count = Math.max(1, entry.count);
            for (int j = 0; j < count; j++) {
                // The offset is random on x and z only, and y stays at the origin's height.
                BlockPos offset = origin.m_7918_(random.m_188503_(7) - 3, 0, random.m_188503_(7) - 3);
                EntityType<?> type = entry.type;
                Mob member = (Mob) type.m_20615_(level);
                if (member != null) {
                    // Enhancement, position and the member flag are all applied before the entity
                    // is added to the level.
                    if (shouldEnhance) {
                        MobEnhancementManager.enhanceMob(member, wri);
                    }
                    member.m_20035_(offset, 0, 0);
                    markMember(member);
                    level.m_7967_(member);
                }
            }
        }
    }

    public static void spawnSquad(Level level, BlockPos pos, SquadStructure squad, boolean shouldEnhance, double wri) {
        RandomSource random = level.m_213780_();
        int size = 2 + random.m_188503_(3);

        EntityType<?> leaderType = squad.leader;
        Mob leader = (Mob) leaderType.m_20615_(level);
        if (leader == null) return;

        // The leader is positioned at the exact spot of the replaced mob.
        leader.m_20035_(pos, 0F, 0F);

        if (shouldEnhance) {
            MobEnhancementManager.enhanceMob(leader, wri);
        }

        markLeader(leader);
        // The visualizer is told about the leader before the leader is added to the level.
        SquadVisualizer.registerLeader(leader);
        level.m_7967_(leader);

        spawnMembers(level, pos, squad, shouldEnhance, wri);
        int radius = 0;
        // Only the max of spawn_radius sets the blocked radius, and a missing spawn_radius leaves
        // it at 0, so no area is blocked.
        if (squad.spawn_radius != null) {
            radius = squad.spawn_radius.max;
        }
        registerSpawnBlock(level, pos, radius);
    }
}
