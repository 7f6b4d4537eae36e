package email.newyorker.edd;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * EDD主类。事件处理类由 @Mod.EventBusSubscriber 注册。
 */
@Mod("edd")
public class EDDMod {

    public static final Logger LOGGER = LogManager.getLogger("edd");
}
