// Stand-in for Minecraft 1.16.5's Hand: only what this mod calls.
package net.minecraft.util;

public enum Hand { MAIN_HAND }
