package email.newyorker.edd.wti;

/**
 * 背景威胁系统 (Background Threat)
 * 记录玩家存活成就，提供稳定的威胁乘数基础
 */
public class WBackground {

    /** 每tick增加的威胁值 (约 0.000007) */
    public static final double COEFFICIENT = 6.999999999999999e-06;

    /** 最大威胁上限 */
    public static final double MAX = 15.0;

    /**
     * 每tick调用，增加存活时间并更新WBackground
     * @param state 背景威胁状态
     * @return 更新后的WBackground值
     */
    public static double tick(WBackgroundState state) {
        // 增加存活tick
        state.addAliveTicks(1);

        // 计算基础威胁值
        double value = state.getAliveTicks() * COEFFICIENT;

        // 应用上限
        if (value > MAX) {
            // With this coefficient the cap of 15 is reached after about 2.14 million calls. Later
            // calls keep counting but return 15.
            value = MAX;
        }

        // 更新状态
        state.setWBackground(value);

        return value;
    }

}
