// Stand-in for Minecraft 1.16.5's EntitySelectionContext: the context ISelectionContext hands out.
package net.minecraft.util.math.shapes;

import net.minecraft.entity.Entity;

public class EntitySelectionContext implements ISelectionContext {
    protected static final ISelectionContext field_216379_a = new EntitySelectionContext(null);
    private final Entity entity;

    protected EntitySelectionContext(Entity entity) { this.entity = entity; }

    @Override public Entity getEntity() { return entity; }
}
