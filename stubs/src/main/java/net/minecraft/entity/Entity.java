// Stand-in for Minecraft 1.16.5's Entity (with Forge's persistent data): only what this mod and the host call.
package net.minecraft.entity;

import java.util.Collections;
import java.util.Random;
import java.util.UUID;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class Entity {
    private final EntityType<?> field_200606_g;
    public World field_70170_p;
    protected final Random field_70146_Z = new Random();
    protected final EntityDataManager field_70180_af;
    protected UUID field_96093_i = UUID.randomUUID();
    private final EntitySize field_213325_aI;
    protected float field_213326_aJ;
    private Vector3d field_233557_ao_ = Vector3d.field_186680_a;
    private Vector3d field_213327_at = Vector3d.field_186680_a;
    private AxisAlignedBB field_70121_D;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public float field_70138_W;
    public boolean field_70145_X, field_70156_m, field_70122_E, field_70128_L;
    public int field_70173_aa;
    private Entity field_184239_as;
    private boolean sneaking;
    private CompoundNBT persistentData = new CompoundNBT();

    public Entity(EntityType<?> type, World world) {
        this.field_200606_g = type;
        this.field_70170_p = world;
        this.field_213325_aI = type.func_220334_j();
        this.field_213326_aJ = field_213325_aI.field_220316_b * 0.85F;
        func_70107_b(0.0D, 0.0D, 0.0D);
        this.field_70180_af = new EntityDataManager(this);
        func_70088_a();
    }

    protected abstract void func_70088_a();
    protected abstract void func_70037_a(CompoundNBT nbt);
    protected abstract void func_213281_b(CompoundNBT nbt);
    public abstract IPacket<?> func_213297_N();

    public EntityType<?> func_200600_R() { return field_200606_g; }
    public UUID func_110124_au() { return field_96093_i; }
    public CompoundNBT getPersistentData() { return persistentData; }

    public void func_70071_h_() { func_70030_z(); }

    /** Keeps the last tick's position and rotation, leaves a removed vehicle and counts the tick. */
    public void func_70030_z() {
        // Only this bookkeeping is done, unlike Minecraft's baseTick, which also handles fire,
        // lava, portals and falling below the world.
        if (field_184239_as != null && field_184239_as.field_70128_L) func_184210_p();
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70173_aa++;
    }

    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }

    public double func_226277_ct_() { return field_233557_ao_.field_72450_a; }
    public double func_226278_cu_() { return field_233557_ao_.field_72448_b; }
    public double func_226281_cx_() { return field_233557_ao_.field_72449_c; }
    public double func_226280_cw_() { return func_226278_cu_() + field_213326_aJ; }
    public Vector3d func_213303_ch() { return field_233557_ao_; }
    public double func_70092_e(double x, double y, double z) { return field_233557_ao_.func_186679_c(x, y, z); }
    public BlockPos func_233580_cy_() { return new BlockPos(field_233557_ao_); }
    public float func_213302_cg() { return field_213325_aI.field_220316_b; }

    public void func_226288_n_(double x, double y, double z) { field_233557_ao_ = new Vector3d(x, y, z); }

    /** Moves the feet to (x, y, z) and rebuilds the bounding box from the type's size there. */
    public void func_70107_b(double x, double y, double z) {
        func_226288_n_(x, y, z);
        func_174826_a(field_213325_aI.func_242285_a(x, y, z));
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    public AxisAlignedBB func_174813_aQ() { return field_70121_D; }
    public void func_174826_a(AxisAlignedBB box) { field_70121_D = box; }

    public Vector3d func_213322_ci() { return field_213327_at; }
    public void func_213317_d(Vector3d motion) { field_213327_at = motion; }
    public void func_213293_j(double x, double y, double z) { func_213317_d(new Vector3d(x, y, z)); }

    /** Plain movement: position and box shift by the vector; blocks are not collided with. */
    public void func_213315_a(MoverType type, Vector3d v) {
        // Unlike Minecraft, onGround and the collision flags are not updated and no fall distance
        // is counted.
        func_174826_a(func_174813_aQ().func_72317_d(v.field_72450_a, v.field_72448_b, v.field_72449_c));
        func_226288_n_(func_226277_ct_() + v.field_72450_a, func_226278_cu_() + v.field_72448_b, func_226281_cx_() + v.field_72449_c);
    }

    public void func_230245_c_(boolean onGround) { field_70122_E = onGround; }

    public Vector3d func_70040_Z() {
        double pitch = Math.toRadians(field_70125_A), yaw = Math.toRadians(-field_70177_z);
        return new Vector3d(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void func_70034_d(float yaw) {}

    /**
     * A plain field here, where Minecraft keeps sneaking in the entity's synced data flags.
     */
    public boolean func_225608_bj_() { return sneaking; }
    public void func_226284_e_(boolean sneaking) { this.sneaking = sneaking; }

    public void func_184210_p() { field_184239_as = null; }
    public Entity func_184187_bx() { return field_184239_as; }
    public boolean func_184218_aH() { return field_184239_as != null; }

    /**
     * Always false, since the no-gravity flag is not modelled.
     */
    public boolean func_189652_ae() { return false; }
    public boolean func_190530_aW() { return false; }
    /**
     * Ignores the source, while Minecraft still lets out-of-world damage and creative players
     * through to an invulnerable entity.
     */
    public boolean func_180431_b(DamageSource source) { return func_190530_aW(); }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    public boolean func_70067_L() { return false; }
    public boolean func_241845_aY() { return false; }
    public boolean func_70104_M() { return false; }
    /** Entities do not push each other in the stand-in host. */
    public void func_70108_f(Entity other) {}
    protected boolean func_225502_at_() { return true; }
    public void func_70623_bb() {}
    public boolean func_94059_bO() { return false; }
    /**
     * Always false, unlike Minecraft, which checks invisibility and team visibility.
     */
    public boolean func_98034_c(PlayerEntity player) { return false; }
    public Iterable<ItemStack> func_184193_aE() { return Collections.emptyList(); }
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {}

    // Position, motion and rotation are kept as plain numbers: the stand-in's NBT has no list tags.
    public CompoundNBT func_189511_e(CompoundNBT nbt) {
        nbt.func_74780_a("PosX", func_226277_ct_());
        nbt.func_74780_a("PosY", func_226278_cu_());
        nbt.func_74780_a("PosZ", func_226281_cx_());
        nbt.func_74780_a("MotionX", field_213327_at.field_72450_a);
        nbt.func_74780_a("MotionY", field_213327_at.field_72448_b);
        nbt.func_74780_a("MotionZ", field_213327_at.field_72449_c);
        nbt.func_74776_a("Yaw", field_70177_z);
        nbt.func_74776_a("Pitch", field_70125_A);
        nbt.func_74757_a("OnGround", field_70122_E);
        nbt.func_186854_a("UUID", field_96093_i);
        nbt.func_218657_a("ForgeData", persistentData);
        func_213281_b(nbt);
        return nbt;
    }

    public void func_70020_e(CompoundNBT nbt) {
        // Values are taken as stored, whereas Minecraft zeroes any motion component larger than 10
        // and rejects positions or rotations that are not finite.
        func_70012_b(nbt.func_74769_h("PosX"), nbt.func_74769_h("PosY"), nbt.func_74769_h("PosZ"), nbt.func_74760_g("Yaw"), nbt.func_74760_g("Pitch"));
        func_213293_j(nbt.func_74769_h("MotionX"), nbt.func_74769_h("MotionY"), nbt.func_74769_h("MotionZ"));
        field_70122_E = nbt.func_74767_n("OnGround");
        if (nbt.func_186855_b("UUID")) field_96093_i = nbt.func_186857_a("UUID");
        persistentData = nbt.func_74775_l("ForgeData");
        func_70037_a(nbt);
    }
}
