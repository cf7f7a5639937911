/*
 * Renders the vintage companion cube as a living entity with Vintage_CompanionCubeModel and one
 * fixed texture. The name label is suppressed through an empty override.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

import ua.renbedor.portalmodadditions.client.model.Vintage_CompanionCubeModel;
import ua.renbedor.portalmodadditions.entity.VintageCompanionCube;

public class VintageCompanionCubeRenderer extends LivingRenderer<VintageCompanionCube, Vintage_CompanionCubeModel<VintageCompanionCube>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("portalmodadditions", "textures/entity/vintage_companion_cube.png");

    public VintageCompanionCubeRenderer(EntityRendererManager renderManagerIn) {

        // 0.5F is the shadow radius passed to LivingRenderer.
        super(renderManagerIn, new Vintage_CompanionCubeModel<>(), 0.5F);
    }

    @Override
    public ResourceLocation func_110775_a(VintageCompanionCube entity) {

        // The same texture is returned for every cube, whatever its state.
        return TEXTURE;
    }

    /**
     * With an empty body, the base class never draws the label, even for cubes given a custom
     * name.
     */
    @Override
    protected void func_225629_a_(VintageCompanionCube entity, ITextComponent displayName, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {

        // Do not show name tag
    }
}
