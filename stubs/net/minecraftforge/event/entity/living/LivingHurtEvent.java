// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingHurtEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingEvent {
    /**
     * Carries no damage source or amount, unlike Forge's.
     */
    public LivingHurtEvent(LivingEntity entity) {
        super(entity);
    }
}
