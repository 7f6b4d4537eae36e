/*
 * Caches the last equipment score; shouldRecalc returns only the dirty flag, which starts true, is
 * cleared by update and set again by markDirty.
 */
package email.newyorker.edd.wti;

public class WEquipState {
    private double wEquip = 0.0;
    private long lastCalcTick = 0;
    private boolean dirty = true;

    public double getwEquip() {
        return wEquip;
    }

    public boolean shouldRecalc(long time) {
        return dirty;
    }

    public void update(double value, long gametime) {
        this.wEquip = value;
        this.lastCalcTick = gametime;
        this.dirty = false;
    }

    public void markDirty() {
        this.dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
}
