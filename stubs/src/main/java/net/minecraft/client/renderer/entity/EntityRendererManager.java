// Stand-in for Minecraft 1.16.5's EntityRendererManager: holds the renderer of each entity type (Forge's
// RenderingRegistry registers them) and hands an entity to its renderer.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;

public class EntityRendererManager {
    public final Map<EntityType<?>, EntityRenderer<?>> field_78729_o = new HashMap<>();
    // The camera is not moved: no turn.
    private final Quaternion field_229083_k_ = Vector3f.field_229181_d_.func_229187_a_(0.0F);

    public <T extends Entity> void func_229087_a_(EntityType<T> type, EntityRenderer<? super T> renderer) {
        field_78729_o.put(type, renderer);
    }

    public Quaternion func_229098_b_() {
        return field_229083_k_;
    }

    /** Renders the entity with its type's renderer, at the stack's origin, its yaw and full light. */
    @SuppressWarnings("unchecked")
    public void renderEntity(Entity entity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
        ((EntityRenderer<Entity>) field_78729_o.get(entity.func_200600_R()))
                .func_225623_a_(entity, entity.field_70177_z, partialTicks, matrixStack, buffer, 15728880);
    }
}
