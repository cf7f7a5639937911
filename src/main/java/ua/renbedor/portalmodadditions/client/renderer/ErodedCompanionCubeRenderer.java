package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

import ua.renbedor.portalmodadditions.client.model.ErodedCubeCompanionModel;
import ua.renbedor.portalmodadditions.client.renderer.layers.ErodedCubeCompanionGlowLayer;
import ua.renbedor.portalmodadditions.entity.ErodedCompanionCube;

/**
 * Draws ErodedCompanionCube with its model, an ErodedCubeCompanionGlowLayer and one fixed texture,
 * with shadow radius 0.5.
 */
public class ErodedCompanionCubeRenderer extends LivingRenderer<ErodedCompanionCube, ErodedCubeCompanionModel<ErodedCompanionCube>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("portalmodadditions", "textures/entity/eroded_cubecompanion.png");

    public ErodedCompanionCubeRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new ErodedCubeCompanionModel<>(), 0.5F);
        this.func_177094_a(new ErodedCubeCompanionGlowLayer<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(ErodedCompanionCube entity) {
        return TEXTURE;
    }

    /**
     * Empty so no name tag is ever drawn above the cube.
     */
    @Override
    protected void func_225629_a_(ErodedCompanionCube entity, ITextComponent displayName, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
    }
}
