// Stand-in for Minecraft 1.16.5's BlockRenderType.
package net.minecraft.block;

/**
 * Minecraft also has INVISIBLE.
 */
public enum BlockRenderType { ENTITYBLOCK_ANIMATED, MODEL }
