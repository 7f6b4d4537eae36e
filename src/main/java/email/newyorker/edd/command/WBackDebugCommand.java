/*
 * Prints a chat report of the calling player's background WTI. It shows the current value from
 * WTIManager, the alive time from the player's WBackgroundState, the WBackground constants, and an
 * estimate of the time left until the cap. The estimate assumes growth of COEFFICIENT per tick
 * from the current value up to MAX.
 */
package email.newyorker.edd.command;

import com.mojang.brigadier.context.CommandContext;

import email.newyorker.edd.wti.WBackground;
import email.newyorker.edd.wti.WBackgroundState;
import email.newyorker.edd.wti.WTIManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

    /**
     * WBackground调试指令
     */
    public class WBackDebugCommand {

        public static int execute(CommandContext<CommandSourceStack> context) {
            CommandSourceStack source = context.getSource();

            // Only a player has WTI data; any other source gets an error message and result 0.
            if (source.m_81373_() instanceof ServerPlayer player) {
                WTIManager.PlayerWTI wti = WTIManager.getWTI(player);
                WBackgroundState state = wti.getWbackgroundState();
                double currentWBackground = wti.getWBackground();

                // 显示WBackground信息
                source.m_243053_(Component.m_237113_("§6===== WBackground Debug ====="));
                source.m_243053_(Component.m_237113_("§e当前背景WTI值: §f" + currentWBackground));

                // 显示存活时间统计
                source.m_243053_(Component.m_237113_("§6-- 存活时间统计 --"));
                long aliveTicks = state.getAliveTicks();
                // Converts ticks at 20 per second, then shows each unit modulo the next larger
                // one. For example, 90000 ticks give 4500 seconds, 75 minutes and 1 hour, printed
                // as 1小时 15分钟 0秒.
                long aliveSeconds = aliveTicks / 20;
                long aliveMinutes = aliveSeconds / 60;
                long aliveHours = aliveMinutes / 60;

                source.m_243053_(Component.m_237113_("存活ticks: " + aliveTicks));
                source.m_243053_(Component.m_237113_("存活时间: " +
                        String.format("%d小时 %d分钟 %d秒",
                                aliveHours, aliveMinutes % 60, aliveSeconds % 60)));

                // 显示计算参数
                source.m_243053_(Component.m_237113_("§6-- 计算参数 --"));
                source.m_243053_(Component.m_237113_("每tick系数: " + WBackground.COEFFICIENT));
                source.m_243053_(Component.m_237113_("最大背景WTI值: " + WBackground.MAX));

                // Shows the value stored in the state next to the getter value printed above, so
                // the two sources can be compared.
                source.m_243053_(Component.m_237113_("目前背景WTI值：" +
                       state.getwBackground()));
                source.m_243053_(Component.m_237113_("§6-- 状态信息 --"));
                source.m_243053_(Component.m_237113_("是否达到上限: " +
                        (currentWBackground >= WBackground.MAX)));


                // 还需要多少时间达到上限
                if (currentWBackground < WBackground.MAX) {
                    double remainingWBackground = WBackground.MAX - currentWBackground;
                    // Linear estimate, truncated by the cast. For instance, a gap of 10 with a
                    // COEFFICIENT of 0.001 gives 10000 ticks, shown as 0小时 8分钟 20秒.
                    long remainingTicks = (long) (remainingWBackground / WBackground.COEFFICIENT);
                    long remainingSeconds = remainingTicks / 20;
                    long remainingMinutes = remainingSeconds / 60;
                    long remainingHours = remainingMinutes / 60;

                    source.m_243053_(Component.m_237113_("达到上限还需: " +
                            String.format("%d小时 %d分钟 %d秒",
                                    remainingHours, remainingMinutes % 60, remainingSeconds % 60)));
                }

                source.m_243053_(Component.m_237113_("§6========================"));

                return 1;
            } else {
                source.m_81352_(Component.m_237113_("该指令只能由玩家执行"));
                return 0;
            }
        }
    }
