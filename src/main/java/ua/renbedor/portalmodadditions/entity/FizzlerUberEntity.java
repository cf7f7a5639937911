/*
 * A two-block-tall, very thin field entity whose box is rebuilt every tick from its yaw and synced
 * length. On the server, when the synced variant is 0, each live entity overlapping the box is
 * acted on: players get a persisted flag and their portal guns fizzled, Fizzleable entities are
 * notified, and item entities are removed. As a Fizzler, it exposes that same box as its field
 * shape and overlap test, and it counts as active while alive. Variant, color and length are
 * synced to clients and saved.
 */
package ua.renbedor.portalmodadditions.entity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;
import net.portalmod.common.entities.Fizzleable;
import net.portalmod.common.sorted.fizzler.Fizzler;
import net.portalmod.common.sorted.portalgun.PortalGun;

public class FizzlerUberEntity extends Entity implements Fizzler {
    private static final DataParameter<Integer> FIZZLER_VARIANT = EntityDataManager.func_187226_a(FizzlerUberEntity.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> COLOR = EntityDataManager.func_187226_a(FizzlerUberEntity.class, DataSerializers.field_187192_b);
    private static final DataParameter<Float> LENGTH = EntityDataManager.func_187226_a(FizzlerUberEntity.class, DataSerializers.field_187193_c);

    public FizzlerUberEntity(EntityType<?> type, World world) {
        super(type, world);
        this.field_70145_X = true;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        updateFizzlerBox();
        // Re-applied after the base tick so the field keeps ignoring block collisions.
        this.field_70145_X = true;

        if (!field_70170_p.field_72995_K) {
            // Uses the box just rebuilt, so changes to length or yaw take effect in the same tick.
            List<Entity> targets = field_70170_p.func_217357_a(Entity.class, func_174813_aQ());
            for (Entity e : targets) {
                if (e != this && e.func_70089_S()) {
                    // Only variant 0 acts on entities; other variants still report as fields
                    // through the Fizzler methods.
                    if (getVariant() == 0) {
                        if (e instanceof PlayerEntity) {
                            PlayerEntity player = (PlayerEntity) e;
                            // Written again on every tick the player overlaps the field.
                            player.getPersistentData().func_74757_a("reset_portals", true);
                            PortalGun.fizzleGunsInInventory(player);
                        } else if (e instanceof Fizzleable) {
                            ((Fizzleable)e).onTouchingFizzler();
                        } else if (e instanceof ItemEntity) {
                            // Items are removed outright rather than notified.
                            e.func_70106_y();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean func_241845_aY() { return false; }

    @Nullable
    public AxisAlignedBB getCollisionBox() {
        return null;
    }

    @Override
    public void func_70108_f(Entity entityIn) { }
    
    // Thin, two-block-tall field stretching along the axis picked from the yaw
    private void updateFizzlerBox() {
        if (field_70170_p == null) return;
        float len = getLength();
        // Normalises yaw into 0..360; e.g. -30 becomes 330.
        float yaw = ((this.field_70177_z % 360) + 360) % 360;

        // The Z axis is chosen for yaw within 45 degrees of 0 or 180; the exact values 45, 135,
        // 225 and 315 fall to the X axis.
        boolean isZAxis = (yaw < 45 || yaw > 315 || (yaw > 135 && yaw < 225));

        AxisAlignedBB box;
        if (isZAxis) {
            // Half-thickness, so the field is 0.01 thick across its axis.
            double spread = 0.005; 
            // E.g. yaw 330 gives +len, so the box runs from z to z + len.
            double offsetZ = (yaw < 90 || yaw > 270) ? len : -len;
            
            box = new AxisAlignedBB(
                func_226277_ct_() - spread, func_226278_cu_(), Math.min(func_226281_cx_(), func_226281_cx_() + offsetZ),
                func_226277_ct_() + spread, func_226278_cu_() + 2.0, Math.max(func_226281_cx_(), func_226281_cx_() + offsetZ)
            );
        } else {
            double spread = 0.005; 
            // E.g. yaw 100 gives -len, so the box runs from x - len to x.
            double offsetX = (yaw > 180) ? len : -len;
            
            box = new AxisAlignedBB(
                Math.min(func_226277_ct_(), func_226277_ct_() + offsetX), func_226278_cu_(), func_226281_cx_() - spread,
                Math.max(func_226277_ct_(), func_226277_ct_() + offsetX), func_226278_cu_() + 2.0, func_226281_cx_() + spread
            );
        }
        
        // The box is set directly, not derived from the entity's size, so it follows length and
        // yaw alone.
        this.func_174826_a(box);
    }

    @Override
    public VoxelShape getFieldShape(BlockState state) {
        // The world box shifted to coordinates relative to the entity's position.
        return VoxelShapes.func_197881_a(func_174813_aQ().func_72317_d(-func_226277_ct_(), -func_226278_cu_(), -func_226281_cx_()));
    }

    @Override
    public boolean isInsideField(AxisAlignedBB box, BlockPos pos, BlockState state) {
        // Ignores pos and state; only the overlap with the given box counts.
        return this.func_174813_aQ().func_72326_a(box);
    }

    @Override
    public boolean isActive(BlockState state) {
        return this.func_70089_S();
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(FIZZLER_VARIANT, 0);
        // Defaults: variant 0, white color, length 1.
        this.field_70180_af.func_187214_a(COLOR, 0xFFFFFF);
        this.field_70180_af.func_187214_a(LENGTH, 1.0F);
    }

    public int getVariant() { return this.field_70180_af.func_187225_a(FIZZLER_VARIANT); }
    public void setVariant(int variant) { this.field_70180_af.func_187227_b(FIZZLER_VARIANT, variant); }
    
    public float getLength() { return this.field_70180_af.func_187225_a(LENGTH); }
    public void setLength(float length) { this.field_70180_af.func_187227_b(LENGTH, length); }
    
    public int getColor() { return this.field_70180_af.func_187225_a(COLOR); }
    public void setColor(int color) { this.field_70180_af.func_187227_b(COLOR, color); }

    @Override
    protected void func_70037_a(CompoundNBT compound) {
        this.setVariant(compound.func_74762_e("Variant"));
        // A missing Length key reads as 0, which gives a zero-length box.
        this.setLength(compound.func_74760_g("Length"));
        this.setColor(compound.func_74762_e("Color"));
    }

    @Override
    protected void func_213281_b(CompoundNBT compound) {
        compound.func_74768_a("Variant", this.getVariant());
        compound.func_74776_a("Length", this.getLength());
        compound.func_74768_a("Color", this.getColor());
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean func_70067_L() { return true; }
}
