/*
 * Plain mutable record of milestone flags, explored structure IDs and the running world threat
 * total that WWorld updates and reads.
 */
package email.newyorker.edd.wti;

import java.util.HashSet;
import java.util.Set;

public class WWorldState {
    // 状态标志
    public boolean netherUnlocked = false;
    public boolean endUnlocked = false;
    public boolean killedDragon = false;
    public boolean killedWither = false;
    public final Set<String> exploredStructures = new HashSet<>();
    public double wWorldValue = 0.0;
}
