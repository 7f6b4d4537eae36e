/*
 * Holds the logging switches as static state: one master flag plus one flag per Category, starting
 * from the defaults below. isCategoryEnabled combines the master with a category flag,
 * parseCategory turns typed names and aliases into categories, and dumpStatus renders the raw
 * flags for display.
 */
package email.newyorker.edd.config;

import java.util.Locale;

public final class LogConfig {
    private LogConfig() {}

    /**
     * Adding a constant needs a new flag field plus arms in isCategoryEnabled, setCategoryEnabled,
     * parseCategory and dumpStatus. Only the switch expression in isCategoryEnabled fails to
     * compile if one is missed.
     */
    public enum Category {
        LIFECYCLE,
        WTI,
        WORLD_EVENT,
        PLAYER_EVENT,
        MOB_SPAWN,
        COMMAND,
        XP
    }

    /**
     * When false, isCategoryEnabled reports every category as off, whatever its own flag holds.
     */
    private static boolean enabled = true;

    private static boolean lifecycleEnabled = true;
    /**
     * Categories start off by default: WTI, PLAYER_EVENT and XP. The others start on.
     */
    private static boolean wtiEnabled = false;
    private static boolean worldEventEnabled = true;
    private static boolean playerEventEnabled = false;
    private static boolean mobSpawnEnabled = true;
    private static boolean commandEnabled = true;
    private static boolean xpEnabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Example: with master true and mobSpawnEnabled true, MOB_SPAWN gives true. After
     * setEnabled(false) it gives false, yet mobSpawnEnabled is still true.
     */
    public static boolean isCategoryEnabled(Category category) {
        if (!enabled) return false;

        return switch (category) {
            case LIFECYCLE -> lifecycleEnabled;
            case WTI -> wtiEnabled;
            case WORLD_EVENT -> worldEventEnabled;
            case PLAYER_EVENT -> playerEventEnabled;
            case MOB_SPAWN -> mobSpawnEnabled;
            case COMMAND -> commandEnabled;
            case XP -> xpEnabled;
        };
    }

    public static void setCategoryEnabled(Category category, boolean value) {
        switch (category) {
            case LIFECYCLE -> lifecycleEnabled = value;
            case WTI -> wtiEnabled = value;
            case WORLD_EVENT -> worldEventEnabled = value;
            case PLAYER_EVENT -> playerEventEnabled = value;
            case MOB_SPAWN -> mobSpawnEnabled = value;
            case COMMAND -> commandEnabled = value;
            case XP -> xpEnabled = value;
        }
    }

    /**
     * Lower-cases and trims before matching, so " Mob " resolves to MOB_SPAWN. Unmatched text
     * yields null, which callers must check. A null input throws.
     */
    public static Category parseCategory(String input) {
        String s = input.toLowerCase(Locale.ROOT).trim();

        return switch (s) {
            case "lifecycle", "life" -> Category.LIFECYCLE;
            case "wti", "tick" -> Category.WTI;
            case "world", "world_event", "worldevent" -> Category.WORLD_EVENT;
            case "player", "player_event", "playerevent" -> Category.PLAYER_EVENT;
            case "mob", "mob_spawn", "mobspawn" -> Category.MOB_SPAWN;
            case "command", "cmd" -> Category.COMMAND;
            case "xp", "experience" -> Category.XP;
            default -> null;
        };
    }

    /**
     * Prints the stored flags without applying the master, so "master=false, lifecycle=true" is
     * possible even though lifecycle logging is then off.
     */
    public static String dumpStatus() {
        return "master=" + enabled
                + ", lifecycle=" + lifecycleEnabled
                + ", wti=" + wtiEnabled
                + ", world=" + worldEventEnabled
                + ", player=" + playerEventEnabled
                + ", mob=" + mobSpawnEnabled
                + ", command=" + commandEnabled
                + ", xp=" + xpEnabled;
    }
}
