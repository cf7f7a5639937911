// Stand-in for Minecraft 1.16.5's IStringSerializable: only what this mod calls.
package net.minecraft.util;

public interface IStringSerializable {
    String func_176610_l();
}
