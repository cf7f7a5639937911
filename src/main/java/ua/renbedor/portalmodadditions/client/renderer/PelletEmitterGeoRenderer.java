/*
 * Draws the pellet emitter tile entity with GeckoLib's block renderer and its emitter model. The
 * facing-based rotation hook is overridden to do nothing.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

import ua.renbedor.portalmodadditions.client.model.PelletEmitterGeoModel;
import ua.renbedor.portalmodadditions.tileentity.EmitterTileEntity;

public class PelletEmitterGeoRenderer extends GeoBlockRenderer<EmitterTileEntity> {
    public PelletEmitterGeoRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher, new PelletEmitterGeoModel());
    }

    /**
     * Because nothing is applied to the stack, the model is drawn in the same orientation whatever
     * direction the block faces.
     */
    @Override
    protected void rotateBlock(Direction facing, MatrixStack stack) {
        // Intentionally empty: no block rotation is applied here.
    }
}
