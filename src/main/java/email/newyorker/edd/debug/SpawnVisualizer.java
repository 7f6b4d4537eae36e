/*
 * Draws debug particles on the server at spawn positions and over enhanced mobs. Each public
 * method returns at once unless ENABLED is set. Spawn attempts, successes and blocks each use
 * their own particle type and count, centred on the block. Enhanced mobs get a dust cloud whose
 * colour depends on the enhance level.
 */
package email.newyorker.edd.debug;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;

import org.joml.Vector3f;

public class SpawnVisualizer {

    /**
     * Public and on by default, this is separate from DebugFlag and gates every drawing method
     * here.
     */
    public static boolean ENABLED = true;

    public static void spawnAttempt(ServerLevel level, BlockPos pos) {
        if (!ENABLED) return;

        // Adding 0.5 to each block coordinate places the effect at the block's centre rather than
        // its corner.
        level.m_8767_(
                ParticleTypes.f_123810_,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                5,
                0.2, 0.2, 0.2,
                0.0
        );
    }

    public static void spawnSuccess(ServerLevel level, BlockPos pos) {
        if (!ENABLED) return;

        level.m_8767_(
                ParticleTypes.f_123746_,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                10,
                0.3, 0.3, 0.3,
                0.0
        );
    }

    public static void spawnBlocked(ServerLevel level, BlockPos pos) {
        if (!ENABLED) return;

        level.m_8767_(
                ParticleTypes.f_123762_,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                8,
                0.2, 0.2, 0.2,
                0.0
        );
    }
    public static void spawnEnhanceHighlight(ServerLevel level, Mob mob, int enhanceLevel) {

        if (!ENABLED) return;

        if (mob == null) return;
        // Levels of zero or below draw nothing. A null mob is skipped so callers need not check
        // it.
        if (enhanceLevel <= 0) return;

        ParticleOptions particle = particleForEnhanceLevel(enhanceLevel);

        // The 1.0 offset on the mob's second coordinate lifts the cloud above the mob's position.
        level.m_8767_(
                particle,
                mob.m_20185_(),
                mob.m_20186_() + 1.0D,
                mob.m_20189_(),
                12,
                0.35D,
                0.50D,
                0.35D,
                0.01D
        );
    }

    /**
     * Levels 1 to 5 each map to a distinct RGB dust. Level 3 gives (0.95, 0.85, 0.25). Any higher
     * level, such as 7, falls back to a fixed particle type.
     */
    private static ParticleOptions particleForEnhanceLevel(int enhanceLevel) {
        return switch (enhanceLevel) {
            case 1 -> dust(0.20F, 0.85F, 0.20F);
            case 2 -> dust(0.20F, 0.75F, 0.90F);
            case 3 -> dust(0.95F, 0.85F, 0.25F);
            case 4 -> dust(0.95F, 0.45F, 0.10F);
            case 5 -> dust(0.95F, 0.15F, 0.15F);
            default -> ParticleTypes.f_175827_;
        };
    }

    /**
     * Builds a new dust option at scale 1.25 on every call; the RGB values are in the 0 to 1
     * range.
     */
    private static DustParticleOptions dust(float r, float g, float b) {
        return new DustParticleOptions(
                new Vector3f(r, g, b),
                1.25F
        );
    }
}
