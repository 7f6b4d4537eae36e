// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = ArgumentBuilder.literal("");

    /** A literal registered again merges into the first one. */
    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Walks the tree a token at a time, literals before arguments, skipping nodes whose
     * requirement fails, and runs the last node's command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String token : input.trim().split(" +")) {
            ArgumentBuilder<S> next = node.child(token, source, arguments);
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incorrect argument at '" + token + "': " + input);
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
