/*
 * Holds world-progress threat as a running total inside WWorldState. Each milestone method adds
 * its weight only the first time, guarded by a flag or by the explored set. calculate just returns
 * the total.
 */
package email.newyorker.edd.wti;

/**
 * 世界威胁系统 (World Threat)
 * 记录玩家冒险进度，影响怪物属性、刷怪和地图遭遇
 */
public class WWorld {
    //WWorld System
    public static final double NETHER_UNLOCK = 10.0;
    public static final double END_UNLOCK = 20.0;
    public static final double END_DRAGON = 20.0;
    public static final double WITHER = 30.0;

    // 获取结构对应的 WTI 增益
    public static double getStructureWeight(String structureId) {
        // Matches exact resource ID strings; any other ID weighs 0, so exploring it is recorded
        // but adds nothing.
        return switch (structureId) {
            case "minecraft:bastion_remnant" -> 20;
            case "minecraft:end_city" -> 15;
            case "minecraft:stronghold" -> 10;
            case "minecraft:ocean_monument" -> 10;
            case "minecraft:ancient_city" -> 5;
            case "minecraft:nether_fortress" -> 7;
            case "minecraft:woodland_mansion" -> 7;
            case "minecraft:pillager_outpost" -> 5;
            case "minecraft:village" -> 7;
            case "minecraft:mineshaft" -> 3;
            case "minecraft:desert_pyramid", "minecraft:jungle_pyramid" -> 1;
            default -> 0;
        };
    }
    /**
     * 根据当前世界状态计算威胁值
     */
    public static double calculate(WWorldState state) {
        // E.g. after unlocking the Nether and exploring a stronghold this returns 10 + 10 = 20.
        return state.wWorldValue;
    }
    /**
     * 解锁下界
     */
    public static void unlockNether(WWorldState state) {
        // The flag makes repeat calls no-ops, so each milestone adds its constant once per state.
        if (!state.netherUnlocked) {
            state.netherUnlocked = true;
            state.wWorldValue += NETHER_UNLOCK;
        }
    }

    /**
     * 解锁末地
     */
    public static void unlockEnd(WWorldState state) {
        if (!state.endUnlocked) {
            state.endUnlocked = true;
            state.wWorldValue += END_UNLOCK;
        }
    }

    /**
     * 击杀末影龙
     */
    public static void killDragon(WWorldState state) {
        if (!state.killedDragon) {
            state.killedDragon = true;
            state.wWorldValue += END_DRAGON;
        }
    }
    /**
     * 击杀凋灵
     */
    public static void killWither(WWorldState state) {
        if (!state.killedWither) {
            state.killedWither = true;
            state.wWorldValue += WITHER;
        }
    }

    /**
     * 探索新结构
     * @param structureId 结构资源 ID，如 "minecraft:stronghold"
     */
    public static void exploreStructure(WWorldState state, String structureId) {
        // Set.add returns false for an ID already present, so a second stronghold adds nothing.
        if (state.exploredStructures.add(structureId)) {
            state.wWorldValue += getStructureWeight(structureId);
        }
    }

}
