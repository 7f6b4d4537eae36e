/*
 * Keeps one threat record per player in a static map. getWTI creates a zeroed record on first use,
 * updateWTI refreshes the background, world, equipment and utility parts and sums them into the
 * total, and removePlayer drops the record. Records are keyed by the Player object, so a new
 * object for the same player gets a fresh record.
 */
package email.newyorker.edd.wti;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * 玩家WTI系统管理
 */
public class WTIManager {

    // 存储所有玩家的WTI数据
    private static final Map<Player, PlayerWTI> playerWTIMap = new HashMap<>();

    /**
     * 获取或创建玩家的WTI数据
     */
    public static PlayerWTI getWTI(Player player) {
        // Readers such as the threat index get 0 from a record that no updateWTI call has filled
        // yet.
        return playerWTIMap.computeIfAbsent(player, p -> new PlayerWTI());
    }

    /**
     * 移除玩家（玩家退出时调用）
     */
    public static void removePlayer(Player player) {
        playerWTIMap.remove(player);
    }

    /**
     * 玩家WTI数据封装类
     */
    public static class PlayerWTI {
        private final WWorldState worldState;
        private final WBackgroundState backgroundState;
        private final WEquipState equipState;

        private double wworld;
        private double wequip;
        private double wutility;
        private double wbackground;
        private double wtotal;
        private long lastUpdateTime;

        public PlayerWTI() {
            this.worldState = new WWorldState();
            this.backgroundState = new WBackgroundState();
            this.equipState = new WEquipState();
            this.wworld = 0.0;
            this.wequip = 0.0;
            this.wutility = 0.0;
            this.wbackground = 0.0;
            this.wtotal = 0.0;
            this.lastUpdateTime = System.currentTimeMillis();
        }

        /**
         * 更新WTI值
         */
        public void updateWTI(ServerPlayer player) {
            // Each call adds one alive tick, so the background part grows with the number of
            // updateWTI calls.
            this.wbackground = WBackground.tick(this.backgroundState);
            this.wworld = WWorld.calculate(this.worldState);
            this.wequip = WEquip.calculate(player,this.equipState);
            this.wutility = WUtility.calculate(player);

            // Plain sum, e.g. background 2, world 20, equipment 15 and utility 10 give 47.
            this.wtotal = this.wbackground + this.wworld + this.wequip + this.wutility;
            this.lastUpdateTime = System.currentTimeMillis();
        }

        // Getters
        public WWorldState getWorldState() { return worldState; }
        public double getWWorld() { return wworld; }
        public double getWEquip() { return wequip; }
        public WEquipState getEquipState(){return equipState;}
        public double getWUtility() { return wutility; }
        public double getWBackground() { return wbackground; }
        public WBackgroundState getWbackgroundState(){return backgroundState;}
        public double getWTotal() { return wtotal; }
    }
}
