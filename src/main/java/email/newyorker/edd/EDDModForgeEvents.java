/*
 * Hooks the mod into Forge's event bus: when commands are registered it adds the EDD commands to
 * the server's dispatcher and logs under the LIFECYCLE category, and when a server starts it
 * reloads the squad definitions.
 */
package email.newyorker.edd;

import email.newyorker.edd.command.EDDCommands;
import email.newyorker.edd.config.LogConfig;
import email.newyorker.edd.mobadjust.SquadLoader;
import email.newyorker.edd.util.EDDLog;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "edd")
class EDDModForgeEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        EDDCommands.register(event.getDispatcher());
        EDDLog.info(LogConfig.Category.LIFECYCLE, "EDD commands registered");
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        // Squad files are read again each time a server starts.
        SquadLoader.loadSquads();
    }
}
