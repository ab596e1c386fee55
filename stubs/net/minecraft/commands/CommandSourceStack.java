// Stand-in for Minecraft, the host, not the real game: who runs a command, where, at which permission
// level; the messages it is sent are printed.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Entity entity;
    private final ServerLevel level;
    private final Vec3 position;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, ServerLevel level, Vec3 position, int permissionLevel) {
        this.entity = entity;
        this.level = level;
        this.position = position;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * The broadcastToOps flag is ignored and the message is only printed, while the game also
     * relays a success to online operators when the flag is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println("success to " + name() + ": " + message.get().getString());
    }

    public void m_81352_(Component message) {
        System.out.println("failure to " + name() + ": " + message.getString());
    }

    public CommandSourceStack m_81329_(Entity entity) {
        return new CommandSourceStack(entity, level, position, permissionLevel);
    }

    public CommandSourceStack m_81327_(ServerLevel level) {
        return new CommandSourceStack(entity, level, position, permissionLevel);
    }

    public CommandSourceStack m_81348_(Vec3 position) {
        return new CommandSourceStack(entity, level, position, permissionLevel);
    }

    public CommandSourceStack m_81325_(int permissionLevel) {
        return new CommandSourceStack(entity, level, position, permissionLevel);
    }

    private String name() {
        return entity == null ? "Server" : entity.m_7755_().getString();
    }
}
