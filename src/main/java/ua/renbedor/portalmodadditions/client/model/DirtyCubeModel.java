package ua.renbedor.portalmodadditions.client.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

import ua.renbedor.portalmodadditions.entity.cubeEntity;

/**
 * A single cube body the size of the cube's 0.8-block hitbox; the other cube models reuse it.
 */
public class DirtyCubeModel<T extends cubeEntity> extends EntityModel<T> {
    private final ModelRenderer body;

    public DirtyCubeModel() {
        // The 12-pixel box unwraps to 48 by 24 pixels from UV 0,0, so it fits in the 64x64
        // texture.
        field_78090_t = 64;
        field_78089_u = 64;

        body = new ModelRenderer(this);
        // Pivot on the ground (y 24 in model space); the 12-pixel box grown by 0.4 on each side
        // spans 12.8 pixels, which is 0.8 of a block.
        body.func_78793_a(0.0F, 24.0F, 0.0F);
        // The box runs from -12.4 to -0.4 in y. Grown by 0.4 it spans -12.8 to 0, so its bottom
        // rests on the pivot.
        body.func_78784_a(0, 0).func_228303_a_(-6.0F, -12.4F, -6.0F, 12.0F, 12.0F, 12.0F, 0.4F, false);
    }

    // The cube never moves its parts.
    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the body is drawn; there are no other parts.
        body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
