// Stand-in for Minecraft 1.16.5's EntityRayTraceResult: only what this mod and the host call (the entity is not read back).
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class EntityRayTraceResult extends RayTraceResult {
    public EntityRayTraceResult(Entity entity, Vector3d hitVec) {
        super(hitVec);
    }

    @Override public RayTraceResult.Type func_216346_c() { return Type.ENTITY; }
}
