/*
 * Gson maps the JSON keys to these field names. A weight of zero or less is treated as 1 when
 * picking, and an enhance_level of zero or less matches every level.
 */
package email.newyorker.edd.mobadjust;

import java.util.List;

import net.minecraft.world.entity.EntityType;

public class SquadStructure {
    public EntityType<?> leader;
    public List<Member> members;
    public Radius spawn_radius;
    public int weight;
    public int enhance_level;

    public static class Member {
        public EntityType<?> type;
        public int count;
    }

    public static class Radius {
        public int min;
        public int max;
    }
}
