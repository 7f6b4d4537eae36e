/*
 * Brigadier handlers for the EDD log commands, all working on the static switches in LogConfig.
 * status reads them through dumpStatus, setMaster flips the master switch, and setCategory
 * resolves a user-typed name through parseCategory before changing one category. Each handler
 * returns 1 on success and 0 on failure.
 */
package email.newyorker.edd.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import email.newyorker.edd.config.LogConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public final class LogCommand {

    private LogCommand() {}


    public static int status(CommandContext<CommandSourceStack> ctx) {
        ctx.getSource().m_288197_(
                () -> Component.m_237113_("EDD log status: " + LogConfig.dumpStatus()),
                false
        );
        return 1;
    }

    /**
     * Changes only the master switch; per-category flags keep their values, so turning the master
     * back on restores the earlier category selection.
     */
    public static int setMaster(CommandContext<CommandSourceStack> ctx, boolean enabled) {
        LogConfig.setEnabled(enabled);

        ctx.getSource().m_288197_(
                () -> Component.m_237113_("EDD log master set to " + enabled),
                true
        );
        return 1;
    }

    public static int setCategory(CommandContext<CommandSourceStack> ctx, boolean enabled) {
        // Requires the command tree to declare a string argument named exactly "category", or
        // getString fails.
        String raw = StringArgumentType.getString(ctx, "category");

        LogConfig.Category category = LogConfig.parseCategory(raw);

        // An unknown name leaves every flag untouched, reports the accepted short names and
        // returns 0.
        if (category == null) {
            ctx.getSource().m_81352_(
                    Component.m_237113_(
                            "Unknown category: " + raw +
                                    ". Use: lifecycle,wti,world,player,mob,command,xp"
                    )
            );
            return 0;
        }

        LogConfig.setCategoryEnabled(category, enabled);

        // The echoed name comes from the enum, not the user's text: typing "mob" reports
        // "mob_spawn".
        ctx.getSource().m_288197_(
                () -> Component.m_237113_(
                        "EDD log category " +
                                category.name().toLowerCase() +
                                " set to " + enabled
                ),
                true
        );
        return 1;
    }
}
