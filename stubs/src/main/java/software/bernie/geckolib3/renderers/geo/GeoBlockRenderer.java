// Stand-in for GeckoLib 3's GeoBlockRenderer: only what this mod calls. Rendering loads the model's files
// and asks for the texture's buffer; no geometry is drawn.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public abstract class GeoBlockRenderer<T extends TileEntity & IAnimatable> extends TileEntityRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    public GeoBlockRenderer(TileEntityRendererDispatcher rendererDispatcher, AnimatedGeoModel<T> modelProvider) {
        super(rendererDispatcher);
        this.modelProvider = modelProvider;
    }

    @Override
    public void func_225616_a_(T tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight,
            int combinedOverlay) {
        modelProvider.load(tile);
        buffer.getBuffer(RenderType.func_228638_b_(modelProvider.getTextureLocation(tile)));
    }

    /** GeckoLib turns the model to the block's facing here; as nothing is drawn, the stand-in does not. */
    protected void rotateBlock(Direction facing, MatrixStack matrixStack) {
    }
}
