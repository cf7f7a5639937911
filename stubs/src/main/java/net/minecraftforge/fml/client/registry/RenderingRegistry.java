// Stand-in for Forge 36's RenderingRegistry: binds an entity type's renderer in the client's EntityRendererManager.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;

public class RenderingRegistry {
    public static <T extends Entity> void registerEntityRenderingHandler(EntityType<T> entityClass, IRenderFactory<? super T> renderFactory) {
        // Binds at once; the real registry keeps the factory until the entity renderers load.
        EntityRendererManager manager = Minecraft.func_71410_x().func_175598_ae();
        manager.func_229087_a_(entityClass, renderFactory.createRenderFor(manager));
    }
}
