/*
 * Implements the WTI override commands. The outer command writes one named WTI value into the
 * caller's WTIManager.PlayerWTI by reflection, and three nested commands toggle a flag, print the
 * values, and drop the player's entry. Component writes go through setWTIValue, which then
 * recomputes wtotal from the four getters, while a wtotal write overwrites only that field. The
 * static wtiChangesEnabled flag is shared by every instance and nested class and is exposed
 * through the static accessors at the end.
 */
package email.newyorker.edd.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import email.newyorker.edd.wti.WTIManager;

import java.lang.reflect.Field;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

    /**
     * WTI 强制调节指令
     * 允许通过指令强制修改WTI数值
     */

    public class WTIForceAdjustCommand implements Command<CommandSourceStack> {

        // 静态变量控制WTI变化开关
        private static boolean wtiChangesEnabled = true;

        @Override
        public int run(CommandContext<CommandSourceStack> context) {
            CommandSourceStack source = context.getSource();

            if (source.m_81373_() instanceof ServerPlayer player) {
                try {
                    // These argument names must match the wti_type and value nodes registered in
                    // EDDCommands.
                    String wtiType = StringArgumentType.getString(context, "wti_type");
                    double value = DoubleArgumentType.getDouble(context, "value");

                    WTIManager.PlayerWTI wti = WTIManager.getWTI(player);

                    // The type is lowercased, so WEquip and wequip select the same case. Each case
                    // string also serves as the reflective field name, so these strings must equal
                    // PlayerWTI's declared field names.
                    switch (wtiType.toLowerCase()) {
                        case "wworld":
                            setWTIValue(wti, "wworld", value);
                            source.m_288197_(() -> Component.m_237113_("已强制设置 WWorld 为: " + value), true);
                            break;
                        case "wequip":
                            setWTIValue(wti, "wequip", value);
                            source.m_288197_(() -> Component.m_237113_("已强制设置 WEquip 为: " + value), true);
                            break;
                        case "wutility":
                            setWTIValue(wti, "wutility", value);
                            source.m_288197_(() -> Component.m_237113_("已强制设置 WUtility 为: " + value), true);
                            break;
                        case "wbackground":
                            setWTIValue(wti, "wbackground", value);
                            source.m_288197_(() -> Component.m_237113_("已强制设置 WBackground 为: " + value), true);
                            break;
                        case "wtotal":
                            setTotalWTI(wti, value);
                            source.m_288197_(() -> Component.m_237113_("已强制设置 WTotal 为: " + value), true);
                            break;
                        default:
                            source.m_81352_(Component.m_237113_("未知的WTI类型。可用类型: wworld, wequip, wutility, wbackground, wtotal"));
                            return 0;
                    }

                    return 1;

                } catch (Exception e) {
                    // Reflection failures are rethrown by the helpers as RuntimeException and land
                    // here, so the player sees a message such as 无法设置WTI字段: wequip and the command
                    // returns 0.
                    source.m_81352_(Component.m_237113_("设置WTI时发生错误: " + e.getMessage()));
                    return 0;
                }
            } else {
                source.m_81352_(Component.m_237113_("只有玩家可以使用此命令"));
                return 0;
            }
        }

        /**
         * Looks up the field declared directly on PlayerWTI, opens it, and stores the boxed
         * double, then recomputes wtotal. A missing name or a field that cannot take a double
         * raises an exception, which is wrapped with the field name.
         */
        private void setWTIValue(WTIManager.PlayerWTI wti, String fieldName, double value) {
            try {
                Field field = WTIManager.PlayerWTI.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(wti, value);

                // 更新总WTI
                updateTotalWTI(wti);

            } catch (Exception e) {
                throw new RuntimeException("无法设置WTI字段: " + fieldName, e);
            }
        }

        /**
         * Overwrites wtotal only; the four parts keep their values, so the total no longer has to
         * equal their sum.
         */
        private void setTotalWTI(WTIManager.PlayerWTI wti, double totalValue) {
            try {
                Field field = WTIManager.PlayerWTI.class.getDeclaredField("wtotal");
                field.setAccessible(true);
                field.set(wti, totalValue);
            } catch (Exception e) {
                throw new RuntimeException("无法设置总WTI", e);
            }
        }

        private void updateTotalWTI(WTIManager.PlayerWTI wti) {
            try {
                // 计算新的总WTI
                double wworld = wti.getWWorld();
                double wequip = wti.getWEquip();
                double wutility = wti.getWUtility();
                double wbackground = wti.getWBackground();

                // Plain sum of the four getter values. For example, wworld 1, wequip 3, wutility
                // 0.5 and wbackground 2 store 6.5 in wtotal.
                double total = wworld + wequip + wutility + wbackground;

                // 使用反射更新总WTI字段
                Field field = WTIManager.PlayerWTI.class.getDeclaredField("wtotal");
                field.setAccessible(true);
                field.set(wti, total);

            } catch (Exception e) {
                throw new RuntimeException("无法更新总WTI", e);
            }
        }

        /**
         * 开关WTI变化指令
         */
        public static class ToggleWTIChangesCommand implements Command<CommandSourceStack> {

            @Override
            public int run(CommandContext<CommandSourceStack> context) {
                CommandSourceStack source = context.getSource();

                // Flips the shared static flag with no player check, so any source that passes the
                // root requirement can toggle it.
                wtiChangesEnabled = !wtiChangesEnabled;

                String status = wtiChangesEnabled ? "启用" : "禁用";
                source.m_288197_(() -> Component.m_237113_("WTI变化已" + status), true);

                return 1;
            }
        }

        /**
         * 获取WTI状态指令
         */
        public static class GetWTIStatusCommand implements Command<CommandSourceStack> {

            @Override
            public int run(CommandContext<CommandSourceStack> context) {
                CommandSourceStack source = context.getSource();

                // Read-only report of the five getter values and the shared flag; nothing is
                // recomputed, so WTotal shows whatever was last stored.
                if (source.m_81373_() instanceof ServerPlayer player) {
                    WTIManager.PlayerWTI wti = WTIManager.getWTI(player);

                    source.m_288197_(() -> Component.m_237113_("=== WTI 状态 ==="), false);
                    source.m_288197_(() -> Component.m_237113_("WWorld: " + wti.getWWorld()), false);
                    source.m_288197_(() -> Component.m_237113_("WEquip: " + wti.getWEquip()), false);
                    source.m_288197_(() -> Component.m_237113_("WUtility: " + wti.getWUtility()), false);
                    source.m_288197_(() -> Component.m_237113_("WBackground: " + wti.getWBackground()), false);
                    source.m_288197_(() -> Component.m_237113_("WTotal: " + wti.getWTotal()), false);
                    source.m_288197_(() -> Component.m_237113_("WTI变化开关: " + (wtiChangesEnabled ? "启用" : "禁用")), false);

                    return 1;
                } else {
                    source.m_81352_(Component.m_237113_("只有玩家可以使用此命令"));
                    return 0;
                }
            }
        }

        /**
         * 重置WTI命令
         */
        public static class ResetWTICommand implements Command<CommandSourceStack> {

            @Override
            public int run(CommandContext<CommandSourceStack> context) {
                CommandSourceStack source = context.getSource();

                if (source.m_81373_() instanceof ServerPlayer player) {
                    // Removes the player's entry from WTIManager instead of writing values; the
                    // reply states that the WTI is back at its defaults.
                    WTIManager.removePlayer(player);
                    source.m_288197_(() -> Component.m_237113_("已重置WTI到默认值"), true);
                    return 1;
                } else {
                    source.m_81352_(Component.m_237113_("只有玩家可以使用此命令"));
                    return 0;
                }
            }
        }

        // 静态方法供其他类调用
        public static boolean isWTIChangesEnabled() {
            // Accessors for the shared flag. setWTIChangesEnabled assigns the value directly,
            // unlike the toggle command, and sends no chat message.
            return wtiChangesEnabled;
        }

        public static void setWTIChangesEnabled(boolean enabled) {
            wtiChangesEnabled = enabled;
        }
    }
