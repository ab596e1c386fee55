// Stand-in for Minecraft, the host, not the real game: something at a point of a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final Vec3 position;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.position = new Vec3(x, y, z);
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Gives the class's simple name; the game gives a custom name where set, else the entity
     * type's name.
     */
    public Component m_7755_() {
        return Component.m_237113_(getClass().getSimpleName());
    }

    public UUID m_20148_() {
        return uuid;
    }

    public BlockPos m_20183_() {
        return new BlockPos(m_146903_(), m_146904_(), m_146907_());
    }

    public Vec3 m_20182_() {
        return position;
    }

    public int m_146903_() {
        return (int) Math.floor(position.x());
    }

    public int m_146904_() {
        return (int) Math.floor(position.y());
    }

    public int m_146907_() {
        return (int) Math.floor(position.z());
    }
}
