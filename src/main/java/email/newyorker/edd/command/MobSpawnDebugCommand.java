/*
 * Lets command users flip and inspect the mob spawn debug flag held in DebugConfig, replying in
 * chat with § colour-coded lines.
 */
package email.newyorker.edd.command;

import com.mojang.brigadier.context.CommandContext;

import email.newyorker.edd.config.DebugConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

    /**
     * 怪物生成调试指令
     * /edd mobdebug - 开关追加信息
     * /edd mobdebug status - 查看当前状态
     */
    public class MobSpawnDebugCommand {

        /**
         * Toggles first and then reads the flag back, so the reply always describes the new state.
         * For example, a disabled flag becomes enabled and the green two-line message is sent.
         */
        public static int execute(CommandContext<CommandSourceStack> context) {
            CommandSourceStack source = context.getSource();

            // 只有管理员可以使用（在edd主指令中已设置权限）
            DebugConfig.toggleMobSpawnDebug();
            boolean enabled = DebugConfig.isMobSpawnDebugEnabled();

            if (enabled) {
                source.m_243053_(Component.m_237113_("§a怪物生成调试信息已开启"));
                source.m_243053_(Component.m_237113_("§7现在每生成一个加强怪物都会显示详细信息"));
            } else {
                source.m_243053_(Component.m_237113_("§c怪物生成调试信息已关闭"));
            }

            // Returns 1 on both branches, because nothing here reports failure.
            return 1;
        }

        /**
         * Read-only: reports the flag and lists what the debug output contains, without calling
         * toggleMobSpawnDebug.
         */
        public static int getStatus(CommandContext<CommandSourceStack> context) {
            CommandSourceStack source = context.getSource();
            boolean enabled = DebugConfig.isMobSpawnDebugEnabled();

            source.m_243053_(Component.m_237113_("§6===== 怪物生成调试状态 ====="));
            source.m_243053_(Component.m_237113_("§e状态: " + (enabled ? "§a已开启" : "§c已关闭")));
            source.m_243053_(Component.m_237113_("§7开启后会在聊天框显示："));
            source.m_243053_(Component.m_237113_("§7- 怪物类型和名称"));
            source.m_243053_(Component.m_237113_("§7- 生成位置 (x, y, z)"));
            source.m_243053_(Component.m_237113_("§7- WRI指数"));
            source.m_243053_(Component.m_237113_("§7- 强化等级"));
            source.m_243053_(Component.m_237113_("§6============================="));

            return 1;
        }
    }
