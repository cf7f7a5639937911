// Stand-in for Minecraft 1.16.5's EntityRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererManager field_76990_c;
    protected float field_76989_e;

    protected EntityRenderer(EntityRendererManager renderManager) {
        field_76990_c = renderManager;
    }

    /** Vanilla draws the name tag here; the stand-in draws no text, so the base render draws nothing. */
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer,
            int packedLight) {
    }

    public abstract ResourceLocation func_110775_a(T entity);

    /**
     * Empty here, while vanilla draws the entity's name tag text.
     */
    protected void func_225629_a_(T entity, ITextComponent displayName, MatrixStack matrixStack, IRenderTypeBuffer buffer,
            int packedLight) {
    }
}
