/*
 * Global mutable debug toggles; SquadVisualizer draws only while SHOW_SQUAD is true.
 */
package email.newyorker.edd.debug;

public class DebugFlag {

    // Master switches
    public static boolean SHOW_SPAWN = false;
    public static boolean SHOW_SQUAD = false;
    public static boolean SHOW_RADIUS = false;
}
