/*
 * Builds the whole /edd command tree on a Brigadier dispatcher and routes each literal to a
 * handler in this package. The debug subcommands bind to static methods by reference. The WTI set,
 * toggle, status and reset subcommands bind to Command instances from WTIForceAdjustCommand, and
 * the log subcommands pass a fixed boolean through lambdas. The argument node names here are the
 * same names the handlers read back at run time, so renaming only one side breaks the lookup.
 */
package email.newyorker.edd.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

    /**
     * EDD总指令注册器
     */
    public class EDDCommands {

        /**
         * Called from the Forge command registration event. Brigadier merges children that share a
         * name, so registering the same root again on one dispatcher merges into the existing edd
         * node instead of adding a second one.
         */
        public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
            // The requires predicate on the root covers every branch below it, so no subcommand
            // repeats it. Under log, the literals status, on and off sit beside the category word
            // argument, and Brigadier prefers a matching literal: /edd log on calls
            // setMaster(true), while /edd log foo on reaches setCategory. wtiset only executes
            // once both a word and a double are given, so /edd wtiset wequip alone is incomplete.
            // mobdebug has its own executes plus a status child, so /edd mobdebug toggles and /edd
            // mobdebug status only reads.
            dispatcher.register(
                    Commands.m_82127_("edd")
                            .requires(source -> source.m_6761_(2))

                            // WTI相关指令
                            .then(Commands.m_82127_("wworld")
                                    .executes(WWorldDebugCommand::execute))

                            .then(Commands.m_82127_("wback")
                                    .executes(WBackDebugCommand::execute))

                            .then(Commands.m_82127_("wequip")
                                    .executes(WEquipDebugCommand::execute))

                            .then(Commands.m_82127_("wutility")
                                    .executes(WUtilityDebugCommand::execute))

                            .then(Commands.m_82127_("wtotal")
                                    .executes(WTotalDebugCommand::execute))

                            .then(Commands.m_82127_("wtiset")
                                    .then(Commands.m_82129_("wti_type", StringArgumentType.word())
                                            .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg())
                                                    .executes(new WTIForceAdjustCommand()))))

                            .then(Commands.m_82127_("wtitoggle")
                                    .executes(new WTIForceAdjustCommand.ToggleWTIChangesCommand()))

                            .then(Commands.m_82127_("wtistatus")
                                    .executes(new WTIForceAdjustCommand.GetWTIStatusCommand()))

                            .then(Commands.m_82127_("wtireset")
                                    .executes(new WTIForceAdjustCommand.ResetWTICommand()))

                            // 生怪调试指令
                            .then(Commands.m_82127_("mobdebug")
                                    .executes(MobSpawnDebugCommand::execute)
                                    .then(Commands.m_82127_("status")
                                            .executes(MobSpawnDebugCommand::getStatus)))

                            // Log switches
                            .then(Commands.m_82127_("log")
                                    .then(Commands.m_82127_("status")
                                            .executes(LogCommand::status))
                                    .then(Commands.m_82127_("on")
                                            .executes(ctx -> LogCommand.setMaster(ctx, true)))
                                    .then(Commands.m_82127_("off")
                                            .executes(ctx -> LogCommand.setMaster(ctx, false)))
                                    .then(Commands.m_82129_("category", StringArgumentType.word())
                                            .then(Commands.m_82127_("on")
                                                    .executes(ctx -> LogCommand.setCategory(ctx, true)))
                                            .then(Commands.m_82127_("off")
                                                    .executes(ctx -> LogCommand.setCategory(ctx, false)))))
            );
        }
    }
