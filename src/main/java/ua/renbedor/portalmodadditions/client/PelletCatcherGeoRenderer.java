/*
 * Draws catcher tile entities through GeckoLib with PelletCatcherGeoModel, leaving orientation
 * entirely to the model's choice of geometry.
 */
package ua.renbedor.portalmodadditions.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

import ua.renbedor.portalmodadditions.client.model.PelletCatcherGeoModel;
import ua.renbedor.portalmodadditions.tileentity.CatcherTileEntity;

public class PelletCatcherGeoRenderer extends GeoBlockRenderer<CatcherTileEntity> {

    public PelletCatcherGeoRenderer(TileEntityRendererDispatcher rendererDispatcherIn) {
        // Each renderer builds its own model instance, and the dispatcher goes straight to the
        // GeoBlockRenderer base.
        super(rendererDispatcherIn, new PelletCatcherGeoModel());
    }

    // The model already picks a geometry file per facing, so no extra rotation is applied.
    @Override
    protected void rotateBlock(Direction facing, MatrixStack matrixStack) {
    }
}
