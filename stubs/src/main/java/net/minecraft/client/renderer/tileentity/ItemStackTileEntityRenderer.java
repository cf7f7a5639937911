// Stand-in for Minecraft 1.16.5's ItemStackTileEntityRenderer: only the type this mod's item renderers extend.
package net.minecraft.client.renderer.tileentity;

public class ItemStackTileEntityRenderer {
}
