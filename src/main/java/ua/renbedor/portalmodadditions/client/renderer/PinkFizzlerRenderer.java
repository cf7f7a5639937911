/*
 * Draws a pink fizzler field as a flat, animated, full-bright sheet in the local plane x = 0,
 * running from z = 0 to the entity's length. The render method rotates the pose by the entity's
 * yaw, and by its pitch when that is steep, then picks the texture frame. Next it emits a thin cap
 * at each end and two stacked segment quads per block of length. Every quad is written twice with
 * reversed vertex order, so it shows from both sides. Depth writes stay off until after the base
 * renderer runs.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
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

import ua.renbedor.portalmodadditions.entity.PinkFizzlerEntity;

public class PinkFizzlerRenderer extends EntityRenderer<PinkFizzlerEntity> {

    /**
     * The texture stacks 15 frames vertically; each frame takes 1/15 of the V range.
     */
    private static final int TOTAL_FRAMES = 15;
    private static final float FRAME_HEIGHT = 1.0f / TOTAL_FRAMES;

    public PinkFizzlerRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn);
    }

    @Override
    public void func_225623_a_(PinkFizzlerEntity entity, float entityYaw, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer, int packedLight) {
        float len = entity.getLength();
        // A zero or negative length is drawn as one block.
        if (len <= 0.0f) len = 1.0f;

        // Animation frame advances every two ticks
        int time = (int) ((entity.field_70173_aa + partialTicks) * 0.5f);
        // For example, with 37 ticks and partialTicks 0.5: 18.75 truncates to 18, frame 3, V from
        // 0.2 to about 0.267.
        int frame = time % TOTAL_FRAMES;
        float vOffset = FRAME_HEIGHT * frame;
        float v1 = vOffset + FRAME_HEIGHT;

        ms.func_227860_a_();
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-entity.field_70177_z));
        // Pitch is applied only beyond ±45 degrees; shallower pitches leave the sheet upright.
        if (Math.abs(entity.field_70125_A) > 45) {
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(entity.field_70125_A));
        }

        RenderSystem.depthMask(false);

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(this.func_110775_a(entity)));
        Matrix4f posMat = ms.func_227866_c_().func_227870_a_();
        Matrix3f normMat = ms.func_227866_c_().func_227872_b_();
        // Same packed full-bright value used for every vertex, so packedLight is not used for the
        // sheet.
        int light = 0xF000F0;

        float yMin = 0.0f;
        float yMax = 2.0f;

        // The start cap sits 0.12 before z = 0, mirroring the end cap at len + 0.12.
        float zWallNeg = -0.12f;

        // --- Start of Beam ---
        drawEndCap(vb, posMat, normMat, yMin, yMax, zWallNeg, vOffset, v1, light);

        // --- Beam segments, lower and upper half ---
        for (int i = 0; i < (int) Math.ceil(len); i++) {
            // The last segment is clipped to len: with len 2.5 the loop runs three times, covering
            // 0–1, 1–2 and 2–2.5.
            float zPrev = i;
            float zCurr = Math.min(i + 1, len);
            // V span scales with segment length: the 0.5-block last segment gets half a frame
            // height.
            float v2 = vOffset + (FRAME_HEIGHT * (zCurr - zPrev));

            // The two calls stack halves from y 0–1 and 1–2, each given the same V range.
            drawSegment(vb, posMat, normMat, yMin, 1.0f, zPrev, zCurr, vOffset, v2, light);
            drawSegment(vb, posMat, normMat, 1.0f, yMax, zPrev, zCurr, vOffset, v2, light);
        }

        // --- End of Beam ---
        drawEndCap(vb, posMat, normMat, yMin, yMax, len + 0.12f, vOffset, v1, light);

        ms.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, ms, buffer, packedLight);
        // Restored only after the base renderer, so anything it draws also skips depth writes.
        RenderSystem.depthMask(true);
    }

    /**
     * U runs from 1 at zStart to 0 at zEnd, spanning the full texture width per segment. The
     * second four vertices repeat the quad in reverse order for the back face.
     */
    private void drawSegment(IVertexBuilder vb, Matrix4f mat, Matrix3f norm, float yMin, float yMax, float zStart, float zEnd, float vStart, float vEnd, int light) {
        float u1 = 1.0f;
        float u2 = 0.0f;

        vertex(vb, mat, norm, 0, yMin, zStart, u1, vEnd, light);
        vertex(vb, mat, norm, 0, yMin, zEnd, u2, vEnd, light);
        vertex(vb, mat, norm, 0, yMax, zEnd, u2, vStart, light);
        vertex(vb, mat, norm, 0, yMax, zStart, u1, vStart, light);

        vertex(vb, mat, norm, 0, yMax, zStart, u1, vStart, light);
        vertex(vb, mat, norm, 0, yMax, zEnd, u2, vStart, light);
        vertex(vb, mat, norm, 0, yMin, zEnd, u2, vEnd, light);
        vertex(vb, mat, norm, 0, yMin, zStart, u1, vEnd, light);
    }

    /**
     * A quad 0.1 wide centred on zPos. U covers only 0 to 0.1 of the texture while V covers the
     * full frame. It is doubled like the segments.
     */
    private void drawEndCap(IVertexBuilder vb, Matrix4f mat, Matrix3f norm, float yMin, float yMax, float zPos, float v1, float v2, int light) {
        float w = 0.05f;

        float uStart = 0.0f;
        float uEnd = w * 2.0f;

        vertex(vb, mat, norm, 0, yMin, zPos + w, uEnd, v2, light);
        vertex(vb, mat, norm, 0, yMin, zPos - w, uStart, v2, light);
        vertex(vb, mat, norm, 0, yMax, zPos - w, uStart, v1, light);
        vertex(vb, mat, norm, 0, yMax, zPos + w, uEnd, v1, light);

        vertex(vb, mat, norm, 0, yMax, zPos + w, uEnd, v1, light);
        vertex(vb, mat, norm, 0, yMax, zPos - w, uStart, v1, light);
        vertex(vb, mat, norm, 0, yMin, zPos - w, uStart, v2, light);
        vertex(vb, mat, norm, 0, yMin, zPos + w, uEnd, v2, light);
    }

    /**
     * Every vertex is opaque white with no overlay and the same upward normal, whichever way the
     * quad faces; the calls run position, colour, texture, overlay, light, normal and then end the
     * vertex.
     */
    private void vertex(IVertexBuilder vb, Matrix4f mat, Matrix3f norm, float x, float y, float z, float u, float v, int packedLight) {
        vb.func_227888_a_(mat, x, y, z)
                .func_225586_a_(255, 255, 255, 255)
                .func_225583_a_(u, v)
                .func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(packedLight)
                .func_227887_a_(norm, 0.0f, 1.0f, 0.0f)
                .func_181675_d();
    }

    @Override
    public ResourceLocation func_110775_a(PinkFizzlerEntity entity) {
        return new ResourceLocation("portalmodadditions", "textures/entity/fizzler/eroded_fizzler_field_pink.png");
    }
}
