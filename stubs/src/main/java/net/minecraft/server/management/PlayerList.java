// Stand-in for Minecraft 1.16.5's PlayerList: the players on the server (the host adds them).
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PlayerList {
    private final List<ServerPlayerEntity> players = new ArrayList<>();

    public List<ServerPlayerEntity> func_181057_v() { return players; }

    @Nullable
    public ServerPlayerEntity func_152612_a(String name) {
        for (ServerPlayerEntity p : players) if (p.func_195047_I_().equalsIgnoreCase(name)) return p;
        return null;
    }
}
