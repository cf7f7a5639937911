// Stand-in for Minecraft 1.16.5's TileEntityRendererDispatcher: holds the renderer of each tile entity
// type (Forge's ClientRegistry binds them) and hands a tile entity to its renderer.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

public class TileEntityRendererDispatcher {
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();
    public final Map<TileEntityType<?>, TileEntityRenderer<?>> field_147559_m = new HashMap<>();

    public synchronized <T extends TileEntity> void setSpecialRendererInternal(TileEntityType<T> type,
            TileEntityRenderer<? super T> renderer) {
        field_147559_m.put(type, renderer);
    }

    /** Renders the tile entity with its type's renderer, at the stack's origin and full light. */
    @SuppressWarnings("unchecked")
    public <E extends TileEntity> void func_228850_a_(E tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
        ((TileEntityRenderer<E>) field_147559_m.get(tileEntity.func_200662_C()))
                .func_225616_a_(tileEntity, partialTicks, matrixStack, buffer, 15728880, OverlayTexture.field_229196_a_);
    }
}
