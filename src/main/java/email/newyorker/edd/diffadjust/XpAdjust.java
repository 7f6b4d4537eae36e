package email.newyorker.edd.diffadjust;

public class XpAdjust {

    // 按WTI分段映射到 1.00 ~ 0.37
    public static float getXpMultiplier(double wti) {
        // Thresholds match HungerAdjust. For example, 100 XP at WTI 70 becomes 55.
        if (wti >= 100) return 0.37F;
        if (wti >= 60) return 0.55F;
        if (wti >= 30) return 0.7F;
        if (wti >= 15) return 0.9F;
        return 1.0f;
    }

    /**
     * 升级时惩罚 @param wti 当前 WTI 值 @return 需要扣除的额外经验比例
     * （0.0 表示不扣除，0.35 表示扣除 35%） 设计：- WTI 0–30：0% - WTI 30–60：15% -
     * WTI 60–100：25% - WTI 100+：35%
     */
    public static float getLevelUpPenalty(double wti) {
        // The penalty starts at 30, while the XP multiplier already drops from 15.
        if (wti >= 100) // 100+ → 35%
        {
            return 0.35F;
        }
        else if (wti >= 60) // 60~100 → 25%
        {
            return 0.25F;
        }
        else if (wti >= 30) // 30~60 → 15%
        {
            return 0.15F;
        } // 0~30 → 无惩罚
        else {
            return 0.0F;
        }
    }
}
