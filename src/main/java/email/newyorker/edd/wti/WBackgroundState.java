/*
 * Holds a player's alive-tick count and the last background threat value; only code in the same
 * package can change them, through addAliveTicks and setWBackground.
 */
package email.newyorker.edd.wti;

/**
 * 背景威胁状态
 */
public class WBackgroundState {

    private long aliveTicks = 0;
    private double WBackground = 0.0;

    public WBackgroundState() {
    }

    public long getAliveTicks() {
        return aliveTicks;
    }

    public double getwBackground() {
        return WBackground;
    }

    // 包级私有方法，供 WBackground 类修改
    void addAliveTicks(long ticks) {
        this.aliveTicks += ticks;
    }

    void setWBackground(double value) {
        this.WBackground = value;
    }
}
