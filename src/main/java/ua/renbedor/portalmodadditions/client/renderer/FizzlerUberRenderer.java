/*
 * Draws a fizzler field as a flat, double-sided sheet in the entity's X=0 plane, two units tall
 * and stretching along local Z for the entity's length. The stack is turned by the entity's yaw,
 * and by its pitch only when the pitch is steep. The body is then emitted one unit-long segment at
 * a time between two thin end caps. Every quad goes through drawSegment or drawEndCap and then the
 * vertex helper, which fixes colour, overlay and normal and applies the light value passed in. The
 * texture is a vertical strip of animated frames, and the frame is chosen from the entity's age.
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

import ua.renbedor.portalmodadditions.entity.FizzlerUberEntity;

public class FizzlerUberRenderer extends EntityRenderer<FizzlerUberEntity> {
    // Texture strip: 1 column wide, 15 animation frames high
    private static final int TOTAL_FRAMES = 15;
    /**
     * Height of one frame in V, 1/15 of the strip.
     */
    private static final float FRAME_HEIGHT = 1.0f / TOTAL_FRAMES;

    public FizzlerUberRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }

    @Override
    public void func_225623_a_(FizzlerUberEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        float len = entity.getLength();
        // Keeps a zero or negative length from drawing no body; in that case the field is one unit
        // long.
        if (len <= 0) len = 1.0f; // Safety

        // Animation: frame based on tick time
        int frame = (int)((entity.field_70173_aa + partialTicks) * 0.5f) % TOTAL_FRAMES;
        // The frame advances once every two ticks and wraps at 15. At age 37 with partial tick
        // 0.4, 37.4 times 0.5 is 18.7, which truncates to 18, giving frame 3, so V runs from 0.2
        // to about 0.267.
        float minV = frame * FRAME_HEIGHT;
        float maxV = minV + FRAME_HEIGHT;

        // Pushed so the rotations below affect only this field.
        matrixStack.func_227860_a_();
        
        // Yaw rotation aligns Z+ to entity look
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-entity.field_70177_z));
        // Steep pitch also rotates the field
        if (Math.abs(entity.field_70125_A) > 45) {
             // Pitch between -45 and 45 is ignored, so a gently tilted entity keeps an upright
             // sheet; beyond that, the sheet is tilted around X by the full pitch.
             matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(entity.field_70125_A));
        }

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(func_110775_a(entity)));
        
        Matrix4f matrix4f = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f matrix3f = matrixStack.func_227866_c_().func_227872_b_();
        
        // Fixed light value for every vertex, ignoring the incoming packedLight.
        int light = 15728880;
        
        // Also sets how far each end cap sits past the body: at Z -0.12 and at length plus 0.12.
        float depth = 0.12f; // Thickness
        
        // Draw body segments along Z with end caps
        drawEndCap(vb, matrix4f, matrix3f, 0, 2, -depth, minV, maxV, light); // Front cap
        // The loop runs ceil(len) times: a length of 2.5 gives three segments, and the last runs
        // from Z 2 to 2.5.
        for(int i=0; i < (int)Math.ceil(len); i++) {
            // Segment along Z
            float z_s = i;
            float z_e = Math.min(i + 1, len);
            // A partial segment samples only part of the frame. For the 0.5-long last piece above,
            // V ends half a frame past minV, so the texture is cropped rather than squeezed.
            float vSeg = minV + FRAME_HEIGHT * (z_e - z_s); // Proportional V if partial
            
            // Each unit of length is drawn as two stacked quads, heights 0 to 1 and 1 to 2, both
            // with the same V range.
            drawSegment(vb, matrix4f, matrix3f, 0, 1, z_s, z_e, minV, vSeg, light);
            drawSegment(vb, matrix4f, matrix3f, 1, 2, z_s, z_e, minV, vSeg, light);
        }
        drawEndCap(vb, matrix4f, matrix3f, 0, 2, len + depth, minV, maxV, light); // Back cap

        // Popped before the base call so the base renderer gets the untransformed stack.
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    /**
     * Emits a front quad and then the same corners in reverse order, so the segment is seen from
     * both sides. U runs from 1 at z1 to 0 at z2.
     */
    private void drawSegment(IVertexBuilder vb, Matrix4f pose, Matrix3f normal, float r1, float r2, float z1, float z2, float v1, float v2, int light) {
        // Quad in the X=0 plane between heights r1..r2 and depths z1..z2
        vertex(vb, pose, normal, 0, r1, z1, 1.0f, v2, light);
        vertex(vb, pose, normal, 0, r1, z2, 0.0f, v2, light);
        vertex(vb, pose, normal, 0, r2, z2, 0.0f, v1, light);
        vertex(vb, pose, normal, 0, r2, z1, 1.0f, v1, light);
        
        // --- Reverse Winding for Back Face ---
        vertex(vb, pose, normal, 0, r2, z1, 1.0f, v1, light);
        vertex(vb, pose, normal, 0, r2, z2, 0.0f, v1, light);
        vertex(vb, pose, normal, 0, r1, z2, 0.0f, v2, light);
        vertex(vb, pose, normal, 0, r1, z1, 1.0f, v2, light);
    }
    
    /**
     * Draws a strip 0.1 wide, from z minus 0.05 to z plus 0.05, spanning heights r1 to r2. It
     * samples only the leftmost tenth of the texture in U and is again emitted front and reversed.
     */
    private void drawEndCap(IVertexBuilder vb, Matrix4f pose, Matrix3f normal, float r1, float r2, float z, float v1, float v2, int light) {
        float s = 0.05f;
        float u1 = 0.0f, u2 = s * 2.0f;
        
        vertex(vb, pose, normal, 0, r1, z+s, u2, v2, light);  // bottom-R
        vertex(vb, pose, normal, 0, r1, z-s, u1, v2, light);  // bottom-L
        vertex(vb, pose, normal, 0, r2, z-s, u1, v1, light);  // top-L
        vertex(vb, pose, normal, 0, r2, z+s, u2, v1, light);  // top-R
        
        // Back face: reverse winding
        vertex(vb, pose, normal, 0, r2, z+s, u2, v1, light);  // top-R
        vertex(vb, pose, normal, 0, r2, z-s, u1, v1, light);  // top-L
        vertex(vb, pose, normal, 0, r1, z-s, u1, v2, light);  // bottom-L
        vertex(vb, pose, normal, 0, r1, z+s, u2, v2, light);  // bottom-R
    }

    private void vertex(IVertexBuilder vb, Matrix4f pose, Matrix3f normal,
                        float x, float y, float z, float u, float v, int light) {
        // Every vertex is opaque white with no overlay and carries the same upward normal,
        // whatever the sheet's rotation.
        vb.func_227888_a_(pose, x, y, z)
           .func_225586_a_(255, 255, 255, 255)
           .func_225583_a_(u, v)
           .func_227891_b_(OverlayTexture.field_229196_a_)
           .func_227886_a_(light)
           .func_227887_a_(normal, 0.0f, 1.0f, 0.0f)
           .func_181675_d();
    }

    @Override
    public ResourceLocation func_110775_a(FizzlerUberEntity entity) {
        // A new location object is built on every call, and the render method calls this once per
        // frame.
        return new ResourceLocation("portalmodadditions", "textures/entity/fizzler/eroded_fizzler_field.png");
    }
}
