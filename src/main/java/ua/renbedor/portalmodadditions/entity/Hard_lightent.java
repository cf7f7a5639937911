/*
 * Short-lived, collidable panel forming one segment of a hard light bridge. Each server tick it
 * counts down its lifetime and removes itself when the timer runs out or no owner position is set.
 * It rebuilds its box from position and pitch, then lifts Cube entities on its top face so they
 * stand on it. Only the owner position is saved to NBT.
 */
package ua.renbedor.portalmodadditions.entity;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;
import net.portalmod.common.sorted.cube.Cube;

public class Hard_lightent extends Entity {

    /**
     * Owner block position; the origin counts as unset and makes the next server tick remove the
     * segment.
     */
    public BlockPos ownerPos = BlockPos.field_177992_a;
    /**
     * Ticks left to live, decremented once per server tick, so starting from 5 the segment lasts
     * five ticks unless the field is reassigned. It is not saved, so a reloaded segment starts
     * again at 5.
     */
    public int lifeTimer = 5;

    public Hard_lightent(EntityType<?> type, World world) {
        super(type, world);
        this.field_70145_X = false;
        this.field_70156_m = true;
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Copies the current yaw and pitch into the previous-tick values so the panel is never
        // interpolated between orientations.
        this.field_70126_B = this.field_70177_z;
        this.field_70127_C = this.field_70125_A;

        if (this.field_70170_p.field_72995_K) return;

        this.lifeTimer--;
        if (this.lifeTimer <= 0) {
            this.func_70106_y();
            return;
        }

        if (ownerPos == null || ownerPos.equals(BlockPos.field_177992_a)) {
            this.func_70106_y();
            return;
        }

        // Синхронизируем AABB
        this.func_174826_a(makeBoundingBox());

        if (!this.field_70170_p.field_72995_K) {
            AxisAlignedBB bridgeBB = this.func_174813_aQ();
            // Search volume: grow by 0.1 down and up, then shift up by 0.1, so it spans from the
            // box bottom to 0.2 above its top; for a floor bridge at y=64 that is 63.95 to 64.25.
            AxisAlignedBB checkArea = bridgeBB.func_72314_b(0.0D, 0.1D, 0.0D).func_72317_d(0.0D, 0.1D, 0.0D);

            List<Entity> entitiesAbove = this.field_70170_p.func_72839_b(this, checkArea);

            for (Entity e : entitiesAbove) {
                if (e instanceof Cube) {
                    double entityFeet = e.func_174813_aQ().field_72338_b;
                    double bridgeTop = bridgeBB.field_72337_e;

                    // Cubes whose feet sit below the top plus 0.05 are snapped onto the top and
                    // marked on ground; only downward motion is cancelled, so upward motion is
                    // kept.
                    if (entityFeet < bridgeTop + 0.05) {
                        // Ставим куб точно на грань моста
                        e.func_70107_b(e.func_226277_ct_(), bridgeTop, e.func_226281_cx_());

                        if (e.func_213322_ci().field_72448_b < 0) {
                            e.func_213293_j(e.func_213322_ci().field_72450_a, 0.0D, e.func_213322_ci().field_72449_c);
                        }

                        e.func_230245_c_(true);
                    }
                }
            }
        }
    }

    /**
     * The box follows pitch: beyond 45 degrees either way it is an upright 1x1 panel 0.1 thick
     * along Z, otherwise a flat 1x1 slab 0.1 thick centred on the entity's Y.
     */
    protected AxisAlignedBB makeBoundingBox() {
        double x = this.func_226277_ct_();
        double y = this.func_226278_cu_();
        double z = this.func_226281_cx_();

        // Если угол наклона > 45 градусов, значит это мост на стену
        if (Math.abs(this.field_70125_A) > 45.0F) {
            // Если на стену, то размер: 1x1x0.1 (вертикальная панель)
            return new AxisAlignedBB(x - 0.5, y - 0.5, z - 0.05, x + 0.5, y + 0.5, z + 0.05);
        }

        // Если на пол или потолок, то размер: 1x0.1x1 (горизонтальный мост)
        return new AxisAlignedBB(x - 0.5, y - 0.05, z - 0.5, x + 0.5, y + 0.05, z + 0.5);
    }

    @Override
    public AxisAlignedBB func_174813_aQ() {
        // Возвращаем расчетный бокс, а не просто this.field_70121_D
        return makeBoundingBox();
    }
    /**
     * Both collision hooks report true only while the entity is alive.
     */
    @Override
    public boolean func_70067_L() {
        return this.func_70089_S();
    }
    public boolean func_241845_aY() { return this.func_70089_S(); }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        // The owner is read only when "ox" is present; otherwise the current value, by default the
        // origin, stays and the segment removes itself on its next server tick.
        if (nbt.func_74764_b("ox")) ownerPos = new BlockPos(nbt.func_74762_e("ox"), nbt.func_74762_e("oy"), nbt.func_74762_e("oz"));
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        if (ownerPos != null) {
            nbt.func_74768_a("ox", ownerPos.func_177958_n());
            nbt.func_74768_a("oy", ownerPos.func_177956_o());
            nbt.func_74768_a("oz", ownerPos.func_177952_p());
        }
    }

    @Override
    public IPacket<?> func_213297_N() { return NetworkHooks.getEntitySpawningPacket(this); }
}
