// Stand-in for Minecraft 1.16.5's EntityClassification: only the classification this mod uses.
package net.minecraft.entity;

public enum EntityClassification {
    MISC
}
