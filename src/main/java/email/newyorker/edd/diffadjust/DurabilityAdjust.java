/*
 * Supplies the durability multiplier, a constant 1.79 for every WTI value.
 */
package email.newyorker.edd.diffadjust;

public class DurabilityAdjust {

    public static float getDurabilityMultiplier(double wti){
        return 1.79f;
    }
}
