// Stand-in for Minecraft 1.16.5's ISound: only what this mod calls.
package net.minecraft.client.audio;

public interface ISound {
    default boolean func_211503_n() {
        return false;
    }
}
