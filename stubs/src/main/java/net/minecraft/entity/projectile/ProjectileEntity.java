// Stand-in for Minecraft 1.16.5's ProjectileEntity: shooting and the impact hook (no owner is kept).
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class ProjectileEntity extends Entity {
    protected ProjectileEntity(EntityType<? extends ProjectileEntity> type, World world) {
        super(type, world);
    }

    /** Motion of the given speed along (x, y, z), spread by the inaccuracy; faces along it. */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0075D * inaccuracy;
        Vector3d v = new Vector3d(x, y, z).func_72432_b().func_72441_c(field_70146_Z.nextGaussian() * spread,
                field_70146_Z.nextGaussian() * spread, field_70146_Z.nextGaussian() * spread).func_186678_a(velocity);
        func_213317_d(v);
        double horizontal = Math.sqrt(v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c);
        field_70177_z = field_70126_B = (float) Math.toDegrees(Math.atan2(v.field_72450_a, v.field_72449_c));
        field_70125_A = field_70127_C = (float) Math.toDegrees(Math.atan2(v.field_72448_b, horizontal));
    }

    /** Called with the first block or entity on this tick's path; subclasses act on it. */
    protected void func_70227_a(RayTraceResult result) {}

    /**
     * Minecraft also skips spectators, and skips the shooter until the projectile has left it.
     */
    protected boolean func_230298_a_(Entity entity) { return entity.func_70089_S() && entity.func_70067_L(); }

    @Override protected void func_213281_b(CompoundNBT nbt) {}
    @Override protected void func_70037_a(CompoundNBT nbt) {}
}
