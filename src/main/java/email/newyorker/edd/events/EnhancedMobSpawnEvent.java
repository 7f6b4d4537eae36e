/*
 * This handler adjusts finalized mob spawns on the server, but only for natural and
 * chunk-generation spawns. It first works out a local difficulty value (WRI), which is the largest
 * value among server players within SEARCH_RADIUS, with 0.6 as the floor. That value goes first to
 * SquadManager. If no squad spawns, MobEnhancementManager upgrades the mob and returns a level.
 * When DebugConfig's mob-spawn switch is on and that level is above zero, a coloured chat report
 * is sent to every player on the server.
 */
package email.newyorker.edd.events;

import email.newyorker.edd.config.DebugConfig;
import email.newyorker.edd.mobadjust.MobEnhancementManager;
import email.newyorker.edd.mobadjust.SquadManager;
import email.newyorker.edd.mobadjust.WRI;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 基于新WRI和MobEnhancementManager的怪物生成事件处理器
 */
@Mod.EventBusSubscriber
public class EnhancedMobSpawnEvent {
    
    // 搜索半径（方块）
    private static final double SEARCH_RADIUS = 64.0;
    
    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        Mob mob = event.getEntity();
        Level level = mob.m_9236_();
        
        // 只在服务端处理
        if (level.f_46443_) return;
        
        // 只处理原版生成的怪物（自然生成或区块生成）
        MobSpawnType spawnType = event.getSpawnType();
        // Spawns of any other type, such as from spawners, eggs or commands, leave the mob
        // untouched and skip the WRI search entirely.
        switch (spawnType) {
            case NATURAL:
            case CHUNK_GENERATION:
                break;
            default:
                return; // 其他生成类型不处理
        }
        
        // 计算该位置的WRI
        double wri = calculateWRIForMob(mob);

        // A squad is tried first; when one spawns, it has discarded this mob.
        if (SquadManager.trySpawnSquad(mob, wri)) return;
        
        // 使用MobEnhancementManager进行强化
        int enhanceLevel = MobEnhancementManager.enhanceMob(mob, wri);
        
        // 调试消息
        if (DebugConfig.isMobSpawnDebugEnabled() && enhanceLevel > 0) {
            sendDebugMessage(mob, wri, enhanceLevel);
        }
    }
    
    /**
     * 计算指定位置的WRI值
     * 取搜索范围内所有玩家的最大WRI值
     */
    private static double calculateWRIForMob(Mob mob) {
        Level level = mob.m_9236_();
        Vec3 spawnPos = mob.m_20182_();
        
        // 搜索范围内的服务端玩家
        List<ServerPlayer> players = level.m_45976_(ServerPlayer.class, 
                new AABB(spawnPos, spawnPos).m_82400_(SEARCH_RADIUS));
        
        // With no player nearby, the floor of 0.6 is used, so the mob still goes through the squad
        // and enhancement steps at base difficulty.
        if (players.isEmpty()) {
            return 0.6; // 默认底层难度
        }
        
        // 计算所有附近玩家中的最大WRI值
        double maxWri = 0.6;
        // Each player works out WRI from its own state and the spawn position. Taking the maximum
        // means the hardest nearby player sets the difficulty. Values below 0.6 are raised to 0.6:
        // players at 0.4 and 1.2 give 1.2, while 0.4 alone gives 0.6.
        for (ServerPlayer player : players) {
            double localWri = WRI.calculateWRI(player, spawnPos);
            if (localWri > maxWri) {
                maxWri = localWri;
            }
        }
        
        return maxWri;
    }
    
    /**
     * 发送调试消息到聊天栏
     */
    private static void sendDebugMessage(Mob mob, double wri, int enhanceLevel) {
        Level level = mob.m_9236_();
        Vec3 pos = mob.m_20182_();
        String mobName = mob.m_5446_().getString();
        String mobType = mob.m_6095_().m_20676_().getString();
        
        // 格式化位置信息
        String position = String.format("(%.1f, %.1f, %.1f)", pos.f_82479_, pos.f_82480_, pos.f_82481_);
        
        // 格式化WRI值
        String wriFormatted = String.format("%.2f", wri);
        
        // 获取强化等级描述
        String levelDescription = getLevelDescription(enhanceLevel);
        
        // The § codes set chat colours: gold for the header, yellow for the name, grey for labels
        // and white for values. The level description carries its own colour.
        Component message = Component.m_237113_("§6[怪物生成调试] §e" + mobName + " §7(" + mobType + ")")
                .m_130946_("\n§7位置: §f" + position)
                .m_130946_("\n§7WRI指数: §f" + wriFormatted)
                .m_130946_("\n§7强化等级: §f" + levelDescription + " §7(Lv." + enhanceLevel + ")");
        
        // 发送给所有玩家
        if (!level.f_46443_) {
            for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
                player.m_213846_(message);
            }
        }
    }
    
    /**
     * 获取强化等级描述
     */
    private static String getLevelDescription(int level) {
        // Levels 1 to 5 map to coloured labels, and any other value reads as not enhanced. The
        // caller only reports levels above 0, so level 0 never reaches this message.
        switch (level) {
            case 1: return "§a轻微";
            case 2: return "§e中等";
            case 3: return "§6重度";
            case 4: return "§c极端";
            case 5: return "§4极限";
            default: return "§7未强化";
        }
    }
}
