// Stand-in for Forge 36's EntityJoinWorldEvent: fired when an entity is added to a world.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityJoinWorldEvent extends EntityEvent {
    public EntityJoinWorldEvent(Entity entity, World world) {
        // The world argument is dropped; the real event returns it from getWorld.
        super(entity);
    }
}
