/*
 * Builds a chat report of a player's total WTI from the PlayerWTI that WTIManager returns: the
 * four components with their share of the total, a formula line, a tier label from getWTILevel,
 * and advice from displaySuggestions. The total is the value getWTotal returns; the formula line
 * prints it beside the four terms and does not add them up here.
 */
package email.newyorker.edd.command;

import com.mojang.brigadier.context.CommandContext;

import email.newyorker.edd.wti.WTIManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * WTotal (总WTI) 调试命令
 * 显示完整的WTI组成和计算公式
 */
public class WTotalDebugCommand {

    public static int execute(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        // Only a ServerPlayer gets a report; any other source gets one message and the command
        // returns 0, while a full report returns 1.
        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("该指令只能由玩家执行"));
            return 0;
        }

        WTIManager.PlayerWTI wti = WTIManager.getWTI(player);
        double wbackground = wti.getWBackground();
        double wworld = wti.getWWorld();
        double wequip = wti.getWEquip();
        double wutility = wti.getWUtility();
        double wtotal = wti.getWTotal();

        // 显示标题
        source.m_243053_(Component.m_237113_("§6===== WTotal Debug ====="));

        // 显示总WTI值
        source.m_243053_(Component.m_237113_("§e总WTI值: §f" + String.format("%.2f", wtotal)));

        // 显示各分量
        source.m_243053_(Component.m_237113_("§6-- WTI分量 --"));
        // Each share is component / total * 100, so a total of 100 with an equipment value of 25
        // shows 25.0%; when the total is zero or negative every share prints as 0 rather than
        // dividing by it.
        source.m_243053_(Component.m_237113_(String.format("§e背景WTI: §f%.2f §7(%.1f%%)",
                wbackground, wtotal > 0 ? (wbackground / wtotal * 100) : 0)));
        source.m_243053_(Component.m_237113_(String.format("§e世界WTI: §f%.2f §7(%.1f%%)",
                wworld, wtotal > 0 ? (wworld / wtotal * 100) : 0)));
        source.m_243053_(Component.m_237113_(String.format("§e装备WTI: §f%.2f §7(%.1f%%)",
                wequip, wtotal > 0 ? (wequip / wtotal * 100) : 0)));
        source.m_243053_(Component.m_237113_(String.format("§e工具WTI: §f%.2f §7(%.1f%%)",
                wutility, wtotal > 0 ? (wutility / wtotal * 100) : 0)));

        // 显示计算公式
        source.m_243053_(Component.m_237113_("§6-- 计算公式 --"));
        source.m_243053_(Component.m_237113_(String.format(
                "§7WTotal = %.2f + %.2f + %.2f + %.2f = §f%.2f",
                wbackground, wworld, wequip, wutility, wtotal)));

        // 显示WTI等级
        source.m_243053_(Component.m_237113_("§6-- WTI等级评估 --"));
        String level = getWTILevel(wtotal);
        source.m_243053_(Component.m_237113_("§e等级: §f" + level));

        // 显示提升建议
        source.m_243053_(Component.m_237113_("§6-- 提升建议 --"));
        displaySuggestions(wbackground, wworld, wequip, wutility, source);

        source.m_243053_(Component.m_237113_("§6========================"));

        return 1;
    }

    /**
     * 根据WTI总值给出等级评估
     */
    private static String getWTILevel(double wtotal) {
        // Thresholds run from highest to lowest and the first match wins, so 120 fails 200 and 150
        // but passes 100 and gives Rare; anything below 5, negatives included, falls through to
        // Novice.
        if (wtotal >= 200) return "§6§l传奇 (Legendary)";
        if (wtotal >= 150) return "§5§l史诗 (Epic)";
        if (wtotal >= 100) return "§b§l稀有 (Rare)";
        if (wtotal >= 50) return "§a§l优秀 (Good)";
        if (wtotal >= 20) return "§e§l普通 (Average)";
        if (wtotal >= 5) return "§7§l新手 (Beginner)";
        return "§8§l未入门 (Novice)";
    }

    /**
     * 根据各分量显示提升建议
     */
    private static void displaySuggestions(double wbackground, double wworld,
                                          double wequip, double wutility,
                                          CommandSourceStack source) {
        // 找出最弱的分量
        double minValue = Math.min(Math.min(wbackground, wworld),
                                   Math.min(wequip, wutility));

        // A component gets advice only when it equals the smallest value and is also below its own
        // threshold (50, 30, 40 or 20); ties let several blocks print, so all four at 10 print all
        // four.
        if (minValue == wbackground && wbackground < 50) {
            source.m_243053_(Component.m_237113_("§7• 提升背景WTI: 多在线游玩，积累游戏时间"));
        }

        if (minValue == wworld && wworld < 30) {
            source.m_243053_(Component.m_237113_("§7• 提升世界WTI: 探索更多结构，击败Boss"));
            source.m_243053_(Component.m_237113_("  - 使用 /edd wworld 查看可探索结构"));
        }

        if (minValue == wequip && wequip < 40) {
            source.m_243053_(Component.m_237113_("§7• 提升装备WTI: 获取更好的装备和附魔"));
            source.m_243053_(Component.m_237113_("  - 使用 /edd wequip 查看当前装备评分"));
        }

        if (minValue == wutility && wutility < 20) {
            source.m_243053_(Component.m_237113_("§7• 提升工具WTI: 准备更多药水、食物和不死图腾"));
            source.m_243053_(Component.m_237113_("  - 使用 /edd wutility 查看详细统计"));
        }

        // 如果所有分量都很高
        if (wbackground >= 50 && wworld >= 30 && wequip >= 40 && wutility >= 20) {
            // Needs every component at or above its threshold, so it never appears with advice;
            // both can be absent, e.g. background 45, world 50, equipment 50, utility 25, where
            // the minimum clears 20 and background is not the minimum.
            source.m_243053_(Component.m_237113_("§a✓ 所有WTI分量都已达到良好水平，继续保持！"));
        }
    }
}
