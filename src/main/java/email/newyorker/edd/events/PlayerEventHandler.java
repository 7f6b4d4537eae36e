/*
 * Keeps each server player's WTI record current. Logging in, respawning, picking up an item,
 * crafting, smelting or any interaction only marks the equipment state dirty. The end-of-tick
 * handler runs updateWTI every tick while WTIForceAdjustCommand reports changes as enabled, and
 * logging out removes the player's record from WTIManager.
 */
package email.newyorker.edd.events;

import email.newyorker.edd.command.WTIForceAdjustCommand;
import email.newyorker.edd.wti.WTIManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "edd", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerEventHandler {

    /**
     * Each equipment handler only flags equipment for recomputation. The rescan happens at the next
     * WTI update, which reads the dirty flag.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer instances are marked, so client-side copies of these events never
        // reach WTIManager.
        if (event.getEntity() instanceof ServerPlayer player) {
            WTIManager.getWTI(player).getEquipState().markDirty();
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            WTIManager.getWTI(player).getEquipState().markDirty();
        }
    }

    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            WTIManager.getWTI(player).getEquipState().markDirty();
        }
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            WTIManager.getWTI(player).getEquipState().markDirty();
        }
    }

    @SubscribeEvent
    public static void onItemSmelted(PlayerEvent.ItemSmeltedEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            WTIManager.getWTI(player).getEquipState().markDirty();
        }
    }

    /**
     * Subscribing to the base interact event receives every interaction subtype. Ordinary clicks
     * therefore mark the state dirty, often more than once in a tick, which costs nothing until
     * the next update.
     */
    @SubscribeEvent
    public static void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getEntity();
        if (player instanceof ServerPlayer serverPlayer) {
            WTIManager.getWTI(serverPlayer).getEquipState().markDirty();
        }
    }

    /**
     * Recomputes the WTI on every server tick, unless /edd wtitoggle has turned changes off.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // While changes are switched off no update runs, so dirty flags set by the handlers above
        // stay pending until changes are turned back on.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player
                && WTIForceAdjustCommand.isWTIChangesEnabled()) {
            WTIManager.getWTI(player).updateWTI(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Unlike the handlers above, this one has no ServerPlayer check, so it runs for every
        // logout event it receives.
        WTIManager.removePlayer(event.getEntity());
    }
}
