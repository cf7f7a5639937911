// Stand-in for Minecraft 1.16.5's INBT: only what this mod calls.
package net.minecraft.nbt;

public interface INBT {
}
