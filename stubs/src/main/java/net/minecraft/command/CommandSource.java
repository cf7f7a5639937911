// Stand-in for Minecraft 1.16.5's CommandSource: who runs a command (server console or a player), where, and with what permission level.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class CommandSource {
    private final MinecraftServer server;
    private final ServerWorld world;
    private final Vector3d pos;
    private final Entity entity;
    private final int permissionLevel;
    /** Host record: the error messages sent to this source (each is also printed). */
    public final List<ITextComponent> errors = new ArrayList<>();

    public CommandSource(MinecraftServer server, ServerWorld world, Vector3d pos, @Nullable Entity entity, int permissionLevel) {
        this.server = server;
        this.world = world;
        this.pos = pos;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer func_197028_i() { return server; }
    public ServerWorld func_197023_e() { return world; }
    public Vector3d func_197036_d() { return pos; }
    @Nullable public Entity func_197022_f() { return entity; }
    public boolean func_197034_c(int level) { return permissionLevel >= level; }

    public void func_197021_a(ITextComponent message) {
        errors.add(message);
        System.out.println(message.getString());
    }
}
