// Stand-in for Minecraft, the host, not the real game: the server's commands, players and console.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();

    public Commands m_129892_() {
        return commands;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** The console, at permission level 4. */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(null, null, null, 4);
    }
}
