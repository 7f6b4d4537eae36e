// Stand-in for Minecraft's net.minecraft.commands.Commands.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class Commands {

    /**
     * Minecraft returns LiteralArgumentBuilder here and RequiredArgumentBuilder below.
     */
    public static ArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return ArgumentBuilder.literal(name);
    }

    public static ArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<?> type) {
        return ArgumentBuilder.argument(name, type);
    }
}
