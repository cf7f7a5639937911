package ua.renbedor.portalmodadditions.entity;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

/**
 * The second kind of core, drawn by Core2Renderer with the corevariant2 model; it behaves as
 * CoreEntity.
 */
public class CoreEntity2 extends CoreEntity {

    /**
     * Takes any CoreEntity type; the registered entity type decides which renderer draws it.
     */
    public CoreEntity2(EntityType<? extends CoreEntity> type, World world) {
        super(type, world);
    }
}
