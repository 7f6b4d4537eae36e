/*
 * Prints the world-progress part of a player's WTI by reading the WWorldState held in PlayerWTI.
 * It shows the stored total, the dimension flags, the two boss flags, and each explored structure
 * id with the weight WWorld.getStructureWeight returns for it. Nothing is recalculated here; the
 * total shown is the stored field, not a sum of the listed weights.
 */
package email.newyorker.edd.command;

import com.mojang.brigadier.context.CommandContext;

import email.newyorker.edd.wti.WTIManager;
import email.newyorker.edd.wti.WWorld;
import email.newyorker.edd.wti.WWorldState;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class WWorldDebugCommand {

    public static int execute(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();

        // Non-player sources get one message and a result of 0; a printed report returns 1.
        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(
                    Component.m_237113_("该指令只能由玩家执行")
            );
            return 0;
        }

        WTIManager.PlayerWTI wti = WTIManager.getWTI(player);
        WWorldState state = wti.getWorldState();

        source.m_243053_(Component.m_237113_("§6===== WWorld Debug ====="));
        source.m_243053_(Component.m_237113_(
                "§eWWorld Total: §f" + state.wWorldValue
        ));
        source.m_243053_(Component.m_237113_("§6-- Dimension --"));
        source.m_243053_(Component.m_237113_("Nether unlocked: " + state.netherUnlocked));
        source.m_243053_(Component.m_237113_("End unlocked: " + state.endUnlocked));

        source.m_243053_(Component.m_237113_("§6-- Boss --"));
        source.m_243053_(Component.m_237113_("Ender Dragon killed: " + state.killedDragon));
        source.m_243053_(Component.m_237113_("Wither killed: " + state.killedWither));

        source.m_243053_(Component.m_237113_("§6-- Structures --"));
        // When no structure is recorded, a single None line keeps the section from being blank.
        if (state.exploredStructures.isEmpty()) {
            source.m_243053_(Component.m_237113_("None"));
        } else {
            for (String id : state.exploredStructures) {
                double weight = WWorld.getStructureWeight(id);
                source.m_243053_(Component.m_237113_(
                        "- " + id + " : +" + weight
                ));
            }
        }

        source.m_243053_(Component.m_237113_("§6========================"));

        return 1;
    }
}
