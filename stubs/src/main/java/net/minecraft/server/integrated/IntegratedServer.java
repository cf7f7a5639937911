// Stand-in for Minecraft 1.16.5's IntegratedServer: the server a single-player client runs.
package net.minecraft.server.integrated;

import java.io.File;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(File gameDir, String worldName) {
        super(gameDir, worldName);
    }
}
