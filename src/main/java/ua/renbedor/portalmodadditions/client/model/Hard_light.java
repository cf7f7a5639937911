package ua.renbedor.portalmodadditions.client.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

import ua.renbedor.portalmodadditions.entity.Hard_lightent;

/**
 * One bridge segment: a flat 16x16 panel, one block wide and long, centred on the entity.
 */
public class Hard_light extends EntityModel<Hard_lightent> {
    private final ModelRenderer panel;

    public Hard_light() {
        panel = new ModelRenderer(this);
        panel.func_78793_a(0.0F, 0.0F, 0.0F);
        // Zero height: a flat plane at y 0 spanning -8 to 8 in x and z, one whole block centred on
        // the pivot.
        panel.func_78784_a(0, 0).func_228303_a_(-8.0F, 0.0F, -8.0F, 16.0F, 0.0F, 16.0F, 0.0F, false);
    }

    /**
     * Tilts the panel by the pitch it is given (the segment's own pitch), so segments of a beam
     * going up or down stand upright.
     */
    @Override
    public void func_225597_a_(Hard_lightent entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees to radians: a pitch of 90 gives pi/2, which turns the flat panel upright.
        panel.field_78795_f = headPitch * ((float) Math.PI / 180F);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        panel.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
