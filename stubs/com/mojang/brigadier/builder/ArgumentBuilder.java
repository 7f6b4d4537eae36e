// Stand-in for Brigadier's argument builders and command nodes (com.mojang.brigadier.builder/tree).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** One node of the command tree: a literal when type is null, else a typed argument. */
public class ArgumentBuilder<S> {

    private final String name;
    private final ArgumentType<?> type;
    private Predicate<S> requirement = source -> true;
    private Command<S> command;
    private final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();

    private ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public static <S> ArgumentBuilder<S> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static <S> ArgumentBuilder<S> argument(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** A child of the same name is merged: its command and children join the existing node. */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        ArgumentBuilder<S> existing = children.putIfAbsent(child.name, child);
        if (existing != null) {
            if (child.command != null) existing.command = child.command;
            child.children.values().forEach(existing::then);
        }
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** The child that takes this token for the source, parsing it into arguments; null if none. */
    public ArgumentBuilder<S> child(String token, S source, Map<String, Object> arguments) {
        for (ArgumentBuilder<S> child : children.values()) {
            if (child.type == null && child.name.equals(token) && child.requirement.test(source)) return child;
        }
        for (ArgumentBuilder<S> child : children.values()) {
            if (child.type == null || !child.requirement.test(source)) continue;
            try {
                arguments.put(child.name, child.type.parse(token));
                return child;
            } catch (CommandSyntaxException e) {
                // try the next argument node
            }
        }
        return null;
    }
}
