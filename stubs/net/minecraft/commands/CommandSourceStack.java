// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/** Prints each message on a line of its own and keeps it for tests to read. */
public class CommandSourceStack {

    private final Entity entity;
    private final int permissionLevel;
    public final List<String> messages = new ArrayList<>();

    /** entity is null for the server console. */
    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public Entity m_81373_() {
        return entity;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_243053_(Component message) {
        say(message.getString());
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        say(message.get().getString());
    }

    public void m_81352_(Component message) {
        say("Error: " + message.getString());
    }

    private void say(String text) {
        messages.add(text);
        System.out.println(Component.plain(text));
    }
}
