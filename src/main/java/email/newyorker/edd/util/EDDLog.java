package email.newyorker.edd.util;

import email.newyorker.edd.EDDMod;
import email.newyorker.edd.config.LogConfig;

/**
 * Writes through EDDMod.LOGGER only while the category is enabled in LogConfig.
 */
public final class EDDLog {

    private EDDLog() {}

    public static void info(LogConfig.Category category, String message) {
        if (LogConfig.isCategoryEnabled(category)) {
            EDDMod.LOGGER.info(message);
        }
    }
}
