/*
 * Draws the cube entity with one fixed texture and a glow layer, and switches to a translucent
 * render type while the cube is fizzling. The base living-entity renderer asks for the render type
 * on each frame, so the fizzling check is made again every frame rather than stored. Name tags are
 * never drawn.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

import ua.renbedor.portalmodadditions.client.model.DirtyCubeModel;
import ua.renbedor.portalmodadditions.client.renderer.layers.CubeGlowLayer;
import ua.renbedor.portalmodadditions.entity.cubeEntity;

public class CubeRenderer extends LivingRenderer<cubeEntity, DirtyCubeModel<cubeEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("portalmodadditions", "textures/entity/dirty_cube.png");

    public CubeRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new DirtyCubeModel<>(), 0.5F);
        this.func_177094_a(new CubeGlowLayer<>(this));
    }

    /**
     * Forwards unchanged to the base renderer, which draws the model and the glow layer.
     */
    @Override
    public void func_225623_a_(cubeEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Nullable
    @Override
    protected RenderType func_230496_a_(cubeEntity livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // While fizzling, the visibility, translucency and glowing flags are not consulted, and
        // the cube always uses the translucent entity type built from its texture. When it is not
        // fizzling, the base renderer chooses as usual.
        if (livingEntity.isFizzling()) {
            Minecraft minecraft = Minecraft.func_71410_x();
            boolean visibleToPlayer = this.func_225622_a_(livingEntity);
            boolean invisibleButGlowing = !visibleToPlayer && !livingEntity.func_98034_c(minecraft.field_71439_g);
            minecraft.func_238206_b_(livingEntity);
            return RenderType.func_228644_e_(this.func_110775_a(livingEntity));
        }
        return super.func_230496_a_(livingEntity, bodyVisible, translucent, glowing);
    }

    /**
     * Same texture for every cube, whatever its state.
     */
    @Override
    public ResourceLocation func_110775_a(cubeEntity entity) {
        return TEXTURE;
    }
    /**
     * Empty body suppresses name tags.
     */
    @Override
    protected void func_225629_a_(cubeEntity entity, ITextComponent displayName, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {

    }
}
