// Stand-in for Minecraft 1.16.5's MoverType: only the mover this mod uses.
package net.minecraft.entity;

public enum MoverType {
    SELF
}
