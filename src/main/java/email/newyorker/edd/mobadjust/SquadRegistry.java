/*
 * Holds the loaded squads in one static list, which SquadLoader fills and SquadManager reads.
 * getAll returns the live list, not a copy.
 */
package email.newyorker.edd.mobadjust;

import java.util.ArrayList;
import java.util.List;

public class SquadRegistry {

    private static final List<SquadStructure> SQUADS = new ArrayList<>();

    public static void register(SquadStructure squad) {
        SQUADS.add(squad);
    }

    public static List<SquadStructure> getAll() {
        return SQUADS;
    }

    public static void clear() {
        SQUADS.clear();
    }
}
