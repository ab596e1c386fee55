// Stand-in for Minecraft, the host, not the real game: the server's level; an entity added to it is printed.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceLocation dimension, ResourceLocation biome) {
        super(dimension, biome);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public boolean m_7967_(Entity entity) {
        System.out.println("spawned " + entity + " in " + dimension);
        return true;
    }
}
