// Stand-in for Minecraft 1.16.5's MinecraftServer: the world's folders, players and commands.
package net.minecraft.server;

import java.io.File;
import java.nio.file.Path;
import net.minecraft.command.Commands;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.storage.FolderName;

public class MinecraftServer {
    private final File gameDir;
    private final String worldName;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer(File gameDir, String worldName) {
        this.gameDir = gameDir;
        this.worldName = worldName;
    }

    /** {@code <gameDir>/saves/<worldName>/<folder>}, unnormalised as in Minecraft (ROOT ends in "/."). */
    public Path func_240776_a_(FolderName folder) {
        return gameDir.toPath().resolve("saves").resolve(worldName).resolve(folder.func_237255_a_());
    }

    public PlayerList func_184103_al() { return playerList; }
    public Commands func_195571_aL() { return commands; }
}
