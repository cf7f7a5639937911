/*
 * A cube entity that differs from cubeEntity only by setting its step height to one block after
 * construction.
 */
package ua.renbedor.portalmodadditions.entity;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;
import net.portalmod.common.entities.TestElementEntity;

public class ErodedCompanionCube extends cubeEntity {

    public ErodedCompanionCube(EntityType<? extends TestElementEntity> entityType, World world) {
        super(entityType, world);
        this.field_70138_W = 1.f;
    }
}
