/*
 * Draws a gel ball with a single shared model, choosing its texture from the entity's gel type
 * number. On each frame the stack is shifted down, the model is rendered into a buffer built from
 * the chosen texture, and the stack is restored before the base renderer runs.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;

import ua.renbedor.portalmodadditions.client.model.ConvGelBallModel;
import ua.renbedor.portalmodadditions.entity.GelBallEntity;

public class GelBallRenderer extends EntityRenderer<GelBallEntity> {

    private static final ResourceLocation CONVERSION_TEXTURE = new ResourceLocation("portalmodadditions", "textures/entity/conversion_gel.png");
    private static final ResourceLocation REPULSION_TEXTURE = new ResourceLocation("portalmodadditions", "textures/entity/repulsion_gel.png");
    private static final ResourceLocation PROPULSION_TEXTURE = new ResourceLocation("portalmodadditions", "textures/entity/propulsion_gel.png");
    /**
     * Taken from another namespace's block textures, unlike the other four, which sit in this
     * mod's entity textures.
     */
    private static final ResourceLocation REVERSE_CONVERSION_TEXTURE = new ResourceLocation("portalmod_mod", "textures/block/reverse_conversion_gel.png");
    private static final ResourceLocation WATER_TEXTURE = new ResourceLocation("portalmodadditions", "textures/entity/water.png");

    /**
     * Built once per renderer and reused for every gel ball it draws.
     */
    private final ConvGelBallModel model;

    public GelBallRenderer(EntityRendererManager renderManager) {
        super(renderManager);
        this.model = new ConvGelBallModel();
    }

    @Override
    public void func_225623_a_(GelBallEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        
        // Vertical offset to align the model with the entity position
        matrixStack.func_227861_a_(0.0D, -1.25D, 0.0D);
        
        ResourceLocation texture = this.func_110775_a(entity);
        // The model supplies the render type for the texture and is drawn with the incoming world
        // light, no overlay and full white, opaque colour.
        IVertexBuilder vertexBuilder = buffer.getBuffer(this.model.func_228282_a_(texture));
        this.model.func_225598_a_(matrixStack, vertexBuilder, packedLight, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
        
        // Popped before the base call so the downward shift does not carry over.
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(GelBallEntity entity) {
        // Types 0 to 4 map to their own textures; any other number, including negatives, falls
        // back to the conversion texture.
        switch (entity.getGelType()) {
            case 0: return CONVERSION_TEXTURE;
            case 1: return REPULSION_TEXTURE;
            case 2: return PROPULSION_TEXTURE;
            case 3: return REVERSE_CONVERSION_TEXTURE;
            case 4: return WATER_TEXTURE;
            default: return CONVERSION_TEXTURE;
        }
    }
}
