// Stand-in for Minecraft 1.16.5's LivingRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements IEntityRenderer<T, M> {
    protected M field_77045_g;
    protected final List<LayerRenderer<T, M>> field_177097_h = new ArrayList<>();

    public LivingRenderer(EntityRendererManager renderManager, M model, float shadowSize) {
        super(renderManager);
        field_77045_g = model;
        field_76989_e = shadowSize;
    }

    public final boolean func_177094_a(LayerRenderer<T, M> layer) {
        return field_177097_h.add(layer);
    }

    @Override
    public M func_217764_d() {
        return field_77045_g;
    }

    /** Vanilla's order, without limb animation: turn, flip into model space, scale, pose, the model, the layers. */
    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer,
            int packedLight) {
        matrixStack.func_227860_a_();
        // Turns by the yaw passed in, whereas Minecraft turns by the body yaw interpolated between
        // ticks and adds death, sleeping and upside-down turns.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - entityYaw));
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
        func_225620_a_(entity, matrixStack, partialTicks);
        matrixStack.func_227861_a_(0.0D, -1.501D, 0.0D);
        float age = entity.field_70173_aa + partialTicks;
        // Limb swing and head yaw are fixed at zero, and pitch is not interpolated between ticks
        // as it is in Minecraft.
        field_77045_g.func_225597_a_(entity, 0.0F, 0.0F, age, 0.0F, entity.field_70125_A);
        Minecraft mc = Minecraft.func_71410_x();
        boolean visible = func_225622_a_(entity);
        boolean translucent = !visible && !entity.func_98034_c(mc.field_71439_g);
        RenderType type = func_230496_a_(entity, visible, translucent, mc.func_238206_b_(entity));
        if (type != null) {
            // The overlay is always none, so the red tint Minecraft gives a hurt or dying entity
            // is not drawn.
            field_77045_g.func_225598_a_(matrixStack, buffer.getBuffer(type), packedLight, OverlayTexture.field_229196_a_,
                    1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
        }
        for (LayerRenderer<T, M> layer : field_177097_h) {
            layer.func_225628_a_(matrixStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTicks, age, 0.0F, entity.field_70125_A);
        }
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    protected void func_225620_a_(T entity, MatrixStack matrixStack, float partialTickTime) {
    }

    /** Invisibility is not modelled: the body is always visible. */
    protected boolean func_225622_a_(T entity) {
        return true;
    }

    /** The outline drawn for a glowing, invisible entity is not modelled: null then. */
    @Nullable
    protected RenderType func_230496_a_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = func_110775_a(entity);
        return translucent ? RenderType.func_239268_f_(texture) : bodyVisible ? field_77045_g.func_228282_a_(texture) : null;
    }

    protected boolean func_230495_a_(T entity) {
        return false;
    }
}
