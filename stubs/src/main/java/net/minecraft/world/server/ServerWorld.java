// Stand-in for Minecraft 1.16.5's ServerWorld: the server's world (not remote), knowing its MinecraftServer.
package net.minecraft.world.server;

import net.minecraft.entity.Entity;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class ServerWorld extends World {
    private final MinecraftServer server;

    public ServerWorld(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer func_73046_m() { return server; }
    public Iterable<Entity> func_241136_z_() { return entities; }

    /** Records the particles (World.particles); returns how many players they would be sent to. */
    public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Ignores count and sends nothing to players, unlike the game.
        particles.add(new Particle());
        return func_217369_A().size();
    }
}
