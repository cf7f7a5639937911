// Stand-in for Minecraft 1.16.5's TileEntityRenderer: only what this mod calls.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

public abstract class TileEntityRenderer<T extends TileEntity> {
    public TileEntityRenderer(TileEntityRendererDispatcher rendererDispatcher) {
    }
}
