/*
 * Builds a fixed-pose entity model for CoreEntity2 from ModelRenderer parts. It has a cube body of
 * three stacked box layers, a handle above and below its front face, and an eye holding an iris
 * and two eyelids. The constructor links every part under core with func_78792_a. The pose method
 * zeroes the same fields on each call, and rendering passes only core.
 */
package ua.renbedor.portalmodadditions.client.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

import ua.renbedor.portalmodadditions.entity.CoreEntity2;

public class corevariant2<T extends CoreEntity2> extends EntityModel<T> {
    private final ModelRenderer core;
    private final ModelRenderer handle_top;
    private final ModelRenderer handle_bottom;
    private final ModelRenderer eye;
    private final ModelRenderer iris;
    private final ModelRenderer top_eyelid;
    private final ModelRenderer bottom_eyelid;
    public corevariant2() {
        field_78090_t = 64;
        field_78089_u = 64;

        core = new ModelRenderer(this);
        // The body boxes span z -10.5 to -0.5 from this pivot, so with the pivot at z 5.5 the body
        // runs from -5 to 5, centred on z 0; on y it runs 13 to 23.
        core.func_78793_a(0.0F, 18.0F, 5.5F);


        // These three same-size boxes differ only in texture offset and in the seventh argument
        // (0.5, 0.25, 0.0), which layers three textured shells over one volume.
        core.func_78784_a(0, 20).func_228303_a_(-5.0F, -5.0F, -10.5F, 10.0F, 10.0F, 10.0F, 0.5F, false);

        core.func_78784_a(0, 40).func_228303_a_(-5.0F, -5.0F, -10.5F, 10.0F, 10.0F, 10.0F, 0.25F, false);

        core.func_78784_a(0, 0).func_228303_a_(-5.0F, -5.0F, -10.5F, 10.0F, 10.0F, 10.0F, 0.0F, false);

        handle_top = new ModelRenderer(this);
        // The pivot sits 0.5 inside the body's top edge, on its front face at z -10.5;
        // handle_bottom mirrors it at y 4.5.
        handle_top.func_78793_a(0.0F, -4.5F, -10.5F);
        core.func_78792_a(handle_top);


        // Side pieces at x 5 and x -6 sit just outside the body's -5 to 5 width, and the 10-long
        // crossbar spans that width.
        handle_top.func_78784_a(42, 13).func_228303_a_(5.0F, -0.5F, -3.5F, 1.0F, 1.0F, 4.0F, 0.0F, false);
        handle_top.func_78784_a(42, 6).func_228303_a_(-6.0F, -0.5F, -3.5F, 1.0F, 1.0F, 4.0F, 0.0F, false);
        handle_top.func_78784_a(39, 0).func_228303_a_(-5.0F, -0.5F, -3.75F, 10.0F, 1.0F, 1.0F, 0.0F, false);

        handle_bottom = new ModelRenderer(this);
        handle_bottom.func_78793_a(0.0F, 4.5F, -10.5F);
        core.func_78792_a(handle_bottom);


        handle_bottom.func_78784_a(42, 20).func_228303_a_(5.0F, -0.5F, -3.5F, 1.0F, 1.0F, 4.0F, 0.0F, false);
        handle_bottom.func_78784_a(42, 27).func_228303_a_(-6.0F, -0.5F, -3.5F, 1.0F, 1.0F, 4.0F, 0.0F, false);
        handle_bottom.func_78784_a(40, 2).func_228303_a_(-5.0F, -0.5F, -3.75F, 10.0F, 1.0F, 1.0F, 0.0F, false);

        eye = new ModelRenderer(this);
        eye.func_78793_a(0.0F, 0.0F, -10.5F);
        core.func_78792_a(eye);


        iris = new ModelRenderer(this);
        iris.func_78793_a(0.0F, 0.0F, 0.0F);
        eye.func_78792_a(iris);


        // Both iris boxes have zero depth; their z offsets of -0.05 and -0.025 keep the two flat
        // faces at different depths.
        iris.func_78784_a(40, 38).func_228303_a_(-0.5F, -1.5F, -0.05F, 1.0F, 3.0F, 0.0F, 0.0F, false);
        iris.func_78784_a(40, 32).func_228303_a_(-3.0F, -3.0F, -0.025F, 6.0F, 6.0F, 0.0F, 0.0F, false);

        top_eyelid = new ModelRenderer(this);
        top_eyelid.func_78793_a(-0.5F, -2.75F, 0.925F);
        eye.func_78792_a(top_eyelid);


        top_eyelid.func_78784_a(0, 1).func_228303_a_(-2.0F, -1.25F, -1.0F, 5.0F, 2.0F, 0.0F, 0.0F, false);

        bottom_eyelid = new ModelRenderer(this);
        bottom_eyelid.func_78793_a(0.0F, 1.5F, -0.075F);
        eye.func_78792_a(bottom_eyelid);


        bottom_eyelid.func_78784_a(0, 3).func_228303_a_(-2.5F, 1.5F, 0.0F, 5.0F, 2.0F, 0.0F, 0.0F, false);
    }

    @Override
    public void func_225597_a_(T coreentity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        eye.field_78796_g = 0.0F;
        eye.field_78795_f = 0.0F;
        iris.field_78796_g = 0.0F;
        iris.field_78795_f = 0.0F;
        top_eyelid.field_78795_f = 0.0F;
        bottom_eyelid.field_78795_f = 0.0F;
        handle_top.field_78795_f = 0.0F;
        handle_bottom.field_78795_f = 0.0F;
    }


    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        core.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }


}
