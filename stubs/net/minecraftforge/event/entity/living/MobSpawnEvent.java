// Stand-in for Forge's net.minecraftforge.event.entity.living.MobSpawnEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.EntityEvent;

public class MobSpawnEvent extends EntityEvent {

    public MobSpawnEvent(Mob mob) {
        super(mob);
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    public static class FinalizeSpawn extends MobSpawnEvent {

        private final MobSpawnType spawnType;

        /**
         * Forge's FinalizeSpawn also carries level, position, difficulty and spawn data.
         */
        public FinalizeSpawn(Mob mob, MobSpawnType spawnType) {
            super(mob);
            this.spawnType = spawnType;
        }

        public MobSpawnType getSpawnType() {
            return spawnType;
        }
    }
}
