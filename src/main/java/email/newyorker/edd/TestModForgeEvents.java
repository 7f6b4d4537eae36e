/*
 * Subscribes to Forge's command registration event for mod id "edd" and passes that event's
 * dispatcher to EDDCommands.register, which builds the /edd tree.
 */
package email.newyorker.edd;

import email.newyorker.edd.command.EDDCommands;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "edd", bus = Mod.EventBusSubscriber.Bus.FORGE)
class TestModForgeEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // 注册EDD指令结构
        EDDCommands.register(event.getDispatcher());
    }

}
