// Stand-in for Minecraft 1.16.5's ThrowableEntity: flies along its motion, hits what is on its path, slows and falls.
package net.minecraft.entity.projectile;

import java.util.Optional;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class ThrowableEntity extends ProjectileEntity {
    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, World world) {
        super(type, world);
    }

    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, double x, double y, double z, World world) {
        this(type, world);
        func_70107_b(x, y, z);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        Vector3d motion = func_213322_ci(), start = func_213303_ch(), end = start.func_178787_e(motion);
        RayTraceResult hit = field_70170_p.func_217299_a(new RayTraceContext(start, end,
                RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this));
        if (hit.func_216346_c() != RayTraceResult.Type.MISS) end = hit.func_216347_e();
        // An entity before the block hit (boxes grown by 0.3, as in Minecraft) is hit instead.
        double nearest = Double.MAX_VALUE;
        for (Entity e : field_70170_p.func_175674_a(this, func_174813_aQ().func_216361_a(motion).func_186662_g(1.0D), this::func_230298_a_)) {
            Optional<Vector3d> at = e.func_174813_aQ().func_186662_g(0.3D).func_216365_b(start, end);
            if (at.isPresent() && start.func_72436_e(at.get()) < nearest) {
                nearest = start.func_72436_e(at.get());
                hit = new EntityRayTraceResult(e, at.get());
            }
        }
        if (hit.func_216346_c() != RayTraceResult.Type.MISS) func_70227_a(hit);
        // Motion always slows by 0.99 per tick in this stub, whereas Minecraft's throwable slows
        // by 0.8 instead while in water.
        Vector3d next = motion.func_186678_a(0.99D);
        func_213317_d(func_189652_ae() ? next : next.func_72441_c(0.0D, -func_70185_h(), 0.0D));
        func_70107_b(start.field_72450_a + motion.field_72450_a, start.field_72448_b + motion.field_72448_b, start.field_72449_c + motion.field_72449_c);
    }

    protected float func_70185_h() { return 0.03F; }

    /** The stand-in host sends no packets. */
    @Override public IPacket<?> func_213297_N() { return null; }
}
