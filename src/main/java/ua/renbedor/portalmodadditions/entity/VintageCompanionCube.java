/*
 * Companion cube variant that takes all its behaviour from cubeEntity; its constructor sets step
 * height to 1.0 again.
 */
package ua.renbedor.portalmodadditions.entity;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;
import net.portalmod.common.entities.TestElementEntity;

public class VintageCompanionCube extends cubeEntity {

    public VintageCompanionCube(EntityType<? extends TestElementEntity> type, World world) {
        super(type, world);
        this.field_70138_W = 1.0F;
    }

}
