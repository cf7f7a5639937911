// Stand-in for Minecraft 1.16.5's ModelRenderer: only what this mod calls. Rendering emits the quads of
// its boxes (in pixels, drawn at 1/16) through the matrix stack, then renders its children.
package net.minecraft.client.renderer.model;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

public class ModelRenderer {
    // Per face: its four corners (bit 1: high x, 2: high y, 4: high z); where its rectangle lies in the
    // box's unfolded texture, u0 and u1 as (depths, widths) and v0 and v1 as (depths, heights) from
    // the texture offset; its normal.
    private static final int[][] FACES = {
        {5, 4, 0, 1, 1, 0, 1, 1, 0, 0, 1, 0, 0, -1, 0},
        {3, 2, 6, 7, 1, 1, 1, 2, 1, 0, 0, 0, 0, 1, 0},
        {5, 1, 3, 7, 0, 0, 1, 0, 1, 0, 1, 1, 1, 0, 0},
        {1, 0, 2, 3, 1, 0, 1, 1, 1, 0, 1, 1, 0, 0, -1},
        {0, 4, 6, 2, 1, 1, 2, 1, 1, 0, 1, 1, -1, 0, 0},
        {4, 5, 7, 6, 2, 1, 2, 2, 1, 0, 1, 1, 0, 0, 1}};
    private final float texWidth, texHeight;
    private int texU, texV;
    // Per box: low x, y, z, high x, y, z (grown), texture u, v, width, height, depth.
    private final List<float[]> boxes = new ArrayList<>();
    private final List<ModelRenderer> children = new ArrayList<>();
    public float field_78800_c, field_78797_d, field_78798_e;
    public float field_78795_f, field_78796_g;

    public ModelRenderer(Model model) {
        texWidth = model.field_78090_t;
        texHeight = model.field_78089_u;
    }

    public ModelRenderer func_78784_a(int u, int v) {
        texU = u;
        texV = v;
        return this;
    }

    public void func_78793_a(float x, float y, float z) {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    public void func_78792_a(ModelRenderer child) {
        children.add(child);
    }

    /**
     * Vanilla's mirror also reverses each face's corner order and flips its x normal; here only
     * the x ends swap.
     */
    public void func_228303_a_(float x, float y, float z, float width, float height, float depth, float grow, boolean mirror) {
        float x1 = x - grow, x2 = x + width + grow;
        boxes.add(new float[] {mirror ? x2 : x1, y - grow, z - grow, mirror ? x1 : x2, y + height + grow, z + depth + grow,
            texU, texV, width, height, depth});
    }

    public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(field_78800_c / 16.0F, field_78797_d / 16.0F, field_78798_e / 16.0F);
        // Vanilla turns about z, then y, then x; this stub has no z turn.
        if (field_78796_g != 0.0F) matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((float) Math.toDegrees(field_78796_g)));
        if (field_78795_f != 0.0F) matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_((float) Math.toDegrees(field_78795_f)));
        Matrix4f pose = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
        for (float[] b : boxes) {
            for (int[] f : FACES) {
                float u0 = (b[6] + f[4] * b[10] + f[5] * b[8]) / texWidth, u1 = (b[6] + f[6] * b[10] + f[7] * b[8]) / texWidth;
                float v0 = (b[7] + f[8] * b[10] + f[9] * b[9]) / texHeight, v1 = (b[7] + f[10] * b[10] + f[11] * b[9]) / texHeight;
                for (int k = 0; k < 4; k++) {
                    int c = f[k];
                    buffer.func_227888_a_(pose, b[(c & 1) * 3] / 16.0F, b[1 + (c >> 1 & 1) * 3] / 16.0F, b[2 + (c >> 2) * 3] / 16.0F)
                        .func_225586_a_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255))
                        .func_225583_a_(k == 0 || k == 3 ? u1 : u0, k < 2 ? v0 : v1)
                        .func_227891_b_(packedOverlay).func_227886_a_(packedLight)
                        .func_227887_a_(normal, f[12], f[13], f[14]).func_181675_d();
                }
            }
        }
        for (ModelRenderer child : children) child.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        matrixStack.func_227865_b_();
    }
}
