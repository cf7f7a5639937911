// Stand-in for the parent mod net.portalmod's PortalEntity: a portal with a facing and a linked partner.
package net.portalmod.common.sorted.portal;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;
import net.portalmod.PortalMod;
import net.portalmod.core.math.Vec3;

public class PortalEntity extends Entity {
    // The way out of the wall the portal sits on.
    public Direction facing = Direction.NORTH;
    public PortalEntity partner;
    // Id of the portal gun that opened it (see PortalGun.openPortals), 0 if none.
    public int gunId;

    public PortalEntity(EntityType<?> type, World world) {
        super(type, world);
    }

    // A portal centred at (x, y, z) on a wall surface: a one-block plate across the facing axis.
    public PortalEntity(World world, double x, double y, double z, Direction facing) {
        this(PortalMod.PORTAL.get(), world);
        this.facing = facing;
        func_70107_b(x, y, z);
        double dx = facing.func_82601_c() == 0 ? 0.5 : 0.05, dy = facing.func_96559_d() == 0 ? 0.5 : 0.05, dz = facing.func_82599_e() == 0 ? 0.5 : 0.05;
        func_174826_a(new AxisAlignedBB(x - dx, y - dy, z - dz, x + dx, y + dy, z + dz));
    }

    public void link(PortalEntity other) {
        this.partner = other;
        other.partner = this;
    }

    public void close() {
        if (partner != null) partner.partner = null;
        partner = null;
        func_70106_y();
    }

    public boolean isOpen() {
        return partner != null && partner.func_70089_S();
    }

    public Vec3 teleportPoint(Vec3 point) {
        Vec3 r = teleportVector(new Vec3(point.x - func_226277_ct_(), point.y - func_226278_cu_(), point.z - func_226281_cx_()));
        return new Vec3(partner.func_226277_ct_() + r.x, partner.func_226278_cu_() + r.y, partner.func_226281_cx_() + r.z);
    }

    // Rotates v so that going into this portal (against facing) becomes leaving the partner (along its facing).
    public Vec3 teleportVector(Vec3 v) {
        Direction a = facing, b = partner.facing.func_176734_d();
        if (a == b) return new Vec3(v.x, v.y, v.z);
        if (a == b.func_176734_d()) {
            // Half turn about Y (about X for floor and ceiling portals).
            return a.func_176740_k() == Direction.Axis.Y ? new Vec3(v.x, -v.y, -v.z) : new Vec3(-v.x, v.y, -v.z);
        }
        // Quarter turn about k = a x b: v' = (k.v)k + k x v.
        double kx = a.func_96559_d() * b.func_82599_e() - a.func_82599_e() * b.func_96559_d();
        double ky = a.func_82599_e() * b.func_82601_c() - a.func_82601_c() * b.func_82599_e();
        double kz = a.func_82601_c() * b.func_96559_d() - a.func_96559_d() * b.func_82601_c();
        double d = kx * v.x + ky * v.y + kz * v.z;
        return new Vec3(d * kx + ky * v.z - kz * v.y, d * ky + kz * v.x - kx * v.z, d * kz + kx * v.y - ky * v.x);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
