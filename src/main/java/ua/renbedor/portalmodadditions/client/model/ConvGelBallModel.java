package ua.renbedor.portalmodadditions.client.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

import ua.renbedor.portalmodadditions.entity.GelBallEntity;

/**
 * A small gel ball: one 4-pixel cube, a quarter of a block like the ball's hitbox.
 */
public class ConvGelBallModel extends EntityModel<GelBallEntity> {
    private final ModelRenderer ball;

    public ConvGelBallModel() {
        // The 4x4x4 box unwraps to 16 by 8 pixels from UV 0,0, so a 16x16 texture holds it.
        field_78090_t = 16;
        field_78089_u = 16;

        ball = new ModelRenderer(this);
        // Pivot at y 24 (1.5 blocks); GelBallRenderer moves it down 1.25 blocks, so the ball sits
        // on the entity position.
        ball.func_78793_a(0.0F, 24.0F, 0.0F);
        // Spans x and z from -2 to 2 and y from -4 to 0 above the pivot, centred sideways.
        ball.func_78784_a(0, 0).func_228303_a_(-2.0F, -4.0F, -2.0F, 4.0F, 4.0F, 4.0F, 0.0F, false);
    }

    @Override
    public void func_225597_a_(GelBallEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ball.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
