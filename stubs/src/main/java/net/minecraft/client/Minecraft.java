// Stand-in for Minecraft 1.16.5's Minecraft (the client): the one instance, with the fields the launcher
// sets up, the sound handler, the entity renderer manager and a queue of client-thread work.
package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.server.integrated.IntegratedServer;

public class Minecraft {
    private static final Minecraft field_71432_P = new Minecraft();
    public ClientWorld field_71441_e;
    public ClientPlayerEntity field_71439_g;
    public File field_71412_D;
    public IntegratedServer field_71437_Z;
    private final SoundHandler field_147127_av = new SoundHandler();
    private final EntityRendererManager field_175616_W = new EntityRendererManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft func_71410_x() {
        return field_71432_P;
    }

    public SoundHandler func_147118_V() {
        return field_147127_av;
    }

    public EntityRendererManager func_175598_ae() {
        return field_175616_W;
    }

    public IntegratedServer func_71401_C() {
        return field_71437_Z;
    }

    public boolean func_71387_A() {
        return field_71437_Z != null;
    }

    /** The glowing effect is not modelled. */
    public boolean func_238206_b_(Entity entity) {
        return false;
    }

    public void func_212871_a_(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued work, as the client thread does each frame. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
