// Stand-in for GeckoLib 3's GeoBlockRenderer: only what this mod calls; nothing is drawn.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public abstract class GeoBlockRenderer<T extends TileEntity & IAnimatable> extends TileEntityRenderer<T> {
    /**
     * Drops modelProvider, unlike GeckoLib's, which keeps it for rendering.
     */
    public GeoBlockRenderer(TileEntityRendererDispatcher rendererDispatcher, AnimatedGeoModel<T> modelProvider) {
        super(rendererDispatcher);
    }

    /** GeckoLib turns the model to the block's facing here; as nothing is drawn, the stand-in does not. */
    protected void rotateBlock(Direction facing, MatrixStack matrixStack) {
    }
}
