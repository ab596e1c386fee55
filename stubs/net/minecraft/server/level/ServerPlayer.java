// Stand-in for Minecraft, the host, not the real game: a player on the server; a chat line to them is printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name, double x, double y, double z) {
        super(level, name, x, y, z);
    }

    public void m_213846_(Component message) {
        System.out.println("message to " + m_7755_().getString() + ": " + message.getString());
    }
}
