package email.newyorker.edd;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The mod class; the event handlers are registered through @Mod.EventBusSubscriber.
 */
@Mod("edd")
public class EDDMod {

    public static final Logger LOGGER = LogManager.getLogger("edd");
}
