// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {

    protected PlayerInteractEvent(Player player) {
        super(player);
    }

    /**
     * Carries no hand, unlike Forge's version, which records which hand was used.
     */
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player) {
            super(player);
        }
    }
}
