// Stand-in for Minecraft's net.minecraft.world.level.NaturalSpawner: one mob spawned as the host does.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public final class NaturalSpawner {

    /** Creates the mob at pos, posts FinalizeSpawn, then adds it to the level unless it was discarded. */
    public static Mob spawn(ServerLevel level, EntityType<?> type, BlockPos pos, MobSpawnType spawnType) {
        Mob mob = (Mob) type.m_20615_(level);
        mob.m_20035_(pos, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, spawnType));
        if (!mob.m_213877_()) level.m_7967_(mob);
        return mob;
    }
}
