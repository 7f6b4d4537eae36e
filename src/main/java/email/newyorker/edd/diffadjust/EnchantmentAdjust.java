package email.newyorker.edd.diffadjust;

import net.minecraft.world.entity.player.Player;

/**
 * 简单附魔失败系统
 * 根据WTI计算附魔失败概率
 */
@Deprecated
public class EnchantmentAdjust {

    
    /**
     * 根据WTI计算失败概率 - 使用sigmoid函数
     * 中点在WTI=16（失败概率50%），WTI越高失败概率越接近100%
     * @param wti 当前WTI分数
     * @return 失败概率 (0.0-1.0)
     */
    public static double calculateFailProbability(double wti) {
        // 使用sigmoid函数: f(x) = 1 / (1 + e^(-k*(x-x0)))
        double X0 = 16.0;
        // Midpoint 16 gives 0.5. WTI 0 gives about 0.09, and WTI 32 gives about 0.91.
        double K = 0.144;
        return 1.0 / (1.0 + Math.exp(-K * (wti - X0)));
    }
    
    /**
     * 根据WTI计算返经验率
     * WTI=0时返经验率为100%，随WTI线性下降，最低20%
     * @param wti 当前WTI分数
     * @return 返经验率 (0.2-1.0)
     */
    public static double calculateReturnRate(double wti) {
        // 线性函数：WTI=0时返经验率为100%，WTI每增加200下降100%
        double rate = 1.0 - (wti / 200.0);
        // 最低返经验率20%
        return Math.max(0.2, rate);
    }
    
    /**
     * 判断附魔是否失败
     * @param player 玩家
     * @param wti 当前WTI分数
     * @return 是否失败
     */
    public static boolean isEnchantmentFailed(Player player, double wti) {        // 计算失败概率
        // The player argument is not read, so the outcome depends only on WTI.
        double failProb = calculateFailProbability(wti);
        
        // 随机判断是否失败
        return Math.random() < failProb;
    }
}
