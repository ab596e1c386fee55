// Stand-in for Minecraft, the host, not the real game: the server's commands, players and console.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class MinecraftServer {
    private Commands commands;
    private final PlayerList playerList = new PlayerList();

    public Commands m_129892_() {
        return commands;
    }

    /** Loads the data packs, here only a new command dispatcher, as a server starts and on /reload. */
    public void reloadResources() {
        commands = new Commands();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** The console, at permission level 4. */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(null, null, null, 4);
    }
}
