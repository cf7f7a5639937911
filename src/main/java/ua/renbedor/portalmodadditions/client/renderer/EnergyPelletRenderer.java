/*
 * Draws the energy pellet as a camera-facing textured square rather than a model. The entity
 * supplies the animation frame, which picks one eighth of a vertical texture strip, and a fuse
 * progress, which fades the square out down to a floor opacity. The quad is written straight into
 * a translucent entity buffer with a fixed light value, and the base renderer runs after the stack
 * is restored.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import ua.renbedor.portalmodadditions.entity.EnergyPelletEntity;

public class EnergyPelletRenderer extends EntityRenderer<EnergyPelletEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("portalmodadditions", "textures/entity/energy_pellet.png");
    
    // Frame Count Constants
    private static final int TOTAL_FRAMES = 8;
    private static final float FRAME_HEIGHT = 1.0f / TOTAL_FRAMES; // 0.125f

    public EnergyPelletRenderer(EntityRendererManager renderManager) {
        super(renderManager);
        // No shadow under the pellet.
        this.field_76989_e = 0.0f;
    }

    @Override
    public void func_225623_a_(EnergyPelletEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Determine Frame
        int frame = entity.getFrame();
        
        // UV Calculation
        // U spans the full width, V selects the frame. Texture is vertical strip.
        float minU = 0.0f;
        float maxU = 1.0f;
        // Frame indices 0 to 7 keep V inside 0 to 1; frame 3, for example, samples V from 0.375 to
        // 0.5.
        float minV = frame * FRAME_HEIGHT;
        float maxV = minV + FRAME_HEIGHT;
        

        float progress = entity.getFuseProgress();
        int alpha = 255;
        // Opacity only changes once the fuse has started. Progress 0.5 gives 127; progress 0.9
        // gives 25, which is raised to the floor of 32, so the pellet never fully vanishes. At
        // zero progress it stays at 255.
        if (progress > 0.0f) {
            int min = 32;
            alpha = Math.max(min, (int)(255 * (1.0f - progress)));
        }

        // Render as a flat quad (sprite) at 0.6 scale
        matrixStack.func_227860_a_();
        // The quad is one unit wide, so this scale makes the pellet 0.6 blocks across.
        matrixStack.func_227862_a_(0.6F, 0.6F, 0.6F);
        
        // Billboarding: Always face camera
        matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));

        // A translucent type is needed for the alpha fade to show.
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(TEXTURE));
        
        Matrix4f matrix4f = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f matrix3f = matrixStack.func_227866_c_().func_227872_b_();
        
        // Fixed packed light used instead of the incoming packedLight, so the pellet's brightness
        // does not follow the light around it.
        int light = 15728880;

        // Corners are written in order around the square. The left corners take maxU and the right
        // corners take minU, so the horizontal texture mapping runs opposite to X.
        vb.func_227888_a_(matrix4f, -0.5f, -0.5f, 0.0f).func_225586_a_(255, 255, 255, alpha).func_225583_a_(maxU, maxV).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(matrix3f, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(matrix4f, 0.5f, -0.5f, 0.0f).func_225586_a_(255, 255, 255, alpha).func_225583_a_(minU, maxV).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(matrix3f, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(matrix4f, 0.5f, 0.5f, 0.0f).func_225586_a_(255, 255, 255, alpha).func_225583_a_(minU, minV).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(matrix3f, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(matrix4f, -0.5f, 0.5f, 0.0f).func_225586_a_(255, 255, 255, alpha).func_225583_a_(maxU, minV).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(matrix3f, 0.0F, 1.0F, 0.0F).func_181675_d();
        
        // Popped before the super call so the base renderer works with the unrotated, unscaled
        // stack.
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(EnergyPelletEntity entity) {
        return TEXTURE;
    }
}
