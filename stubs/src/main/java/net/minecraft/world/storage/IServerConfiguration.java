// Stand-in for Minecraft 1.16.5's IServerConfiguration: the saved world's settings, here only its name.
package net.minecraft.world.storage;

public interface IServerConfiguration {
    String func_76065_j();
}
