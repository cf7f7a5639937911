// Stand-in for Minecraft 1.16.5's SoundCategory: only what this mod calls.
package net.minecraft.util;

public enum SoundCategory {
    BLOCKS, HOSTILE
}
