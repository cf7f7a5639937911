// Stand-in for Minecraft 1.16.5's ISelectionContext (with Forge's getEntity): only what this mod calls.
package net.minecraft.util.math.shapes;

import net.minecraft.entity.Entity;

public interface ISelectionContext {
    /** The one shared context with no entity. */
    static ISelectionContext func_216377_a() { return EntitySelectionContext.field_216379_a; }

    static ISelectionContext func_216374_a(Entity entity) { return new EntitySelectionContext(entity); }

    default Entity getEntity() { return null; }
}
