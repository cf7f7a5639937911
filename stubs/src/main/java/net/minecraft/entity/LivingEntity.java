// Stand-in for Minecraft 1.16.5's LivingEntity: attributes, health, damage and death, held items.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
    private static final DataParameter<Float> field_184632_c = EntityDataManager.func_187226_a(LivingEntity.class, DataSerializers.field_187193_c);
    private final AttributeModifierMap field_110155_d;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        field_110155_d = GlobalEntityTypeAttributes.func_233835_a_(type);
        if (field_110155_d == null) throw new IllegalStateException("No attributes registered for entity type " + type.getRegistryName());
        func_70606_j(func_110138_aP());
    }

    public static AttributeModifierMap.MutableAttribute func_233639_cI_() {
        return AttributeModifierMap.func_233803_a_().func_233814_a_(Attributes.field_233818_a_)
                .func_233814_a_(Attributes.field_233820_c_).func_233814_a_(Attributes.field_233821_d_);
    }

    @Override
    protected void func_70088_a() { field_70180_af.func_187214_a(field_184632_c, 1.0F); }

    public double func_233637_b_(Attribute attribute) { return field_110155_d.func_233804_a_(attribute); }
    public float func_110138_aP() { return (float) func_233637_b_(Attributes.field_233818_a_); }
    public float func_110143_aJ() { return field_70180_af.func_187225_a(field_184632_c); }
    public void func_70606_j(float health) { field_70180_af.func_187227_b(field_184632_c, Math.max(0.0F, Math.min(health, func_110138_aP()))); }

    @Override public boolean func_70089_S() { return !field_70128_L && func_110143_aJ() > 0.0F; }
    @Override public boolean func_70067_L() { return !field_70128_L; }

    /** Server side only; lowers health and dies at 0. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Each call takes the full amount. Unlike Minecraft, there is no hurt-resistance window
        // after a hit, and no armour or absorption lessens the damage.
        if (field_70170_p.field_72995_K || func_180431_b(source) || func_110143_aJ() <= 0.0F) return false;
        func_70606_j(func_110143_aJ() - amount);
        if (func_110143_aJ() <= 0.0F) func_70645_a(source);
        return true;
    }

    /**
     * The entity is removed at once in this stub. In Minecraft, onDeath only marks it dead and
     * drops its loot, and the body is removed about 20 ticks later.
     */
    public void func_70645_a(DamageSource source) { func_70106_y(); }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        func_70636_d();
    }

    /** Moves by its motion, which then fades as in air; there is no gravity or walking in the stand-in. */
    public void func_70636_d() {
        Vector3d motion = func_213322_ci();
        if (motion.func_189985_c() < 1.0E-7D) return;
        func_213315_a(MoverType.SELF, motion);
        func_213317_d(motion.func_186678_a(0.91D));
    }

    @Override public abstract Iterable<ItemStack> func_184193_aE();
    public abstract ItemStack func_184582_a(EquipmentSlotType slot);
    @Override public abstract void func_184201_a(EquipmentSlotType slot, ItemStack stack);
    public abstract HandSide func_184591_cq();

    public ItemStack func_184586_b(Hand hand) { return func_184582_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND); }
    public void func_184611_a(Hand hand, ItemStack stack) { func_184201_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, stack); }

    @Override protected void func_213281_b(CompoundNBT nbt) { nbt.func_74776_a("Health", func_110143_aJ()); }
    @Override protected void func_70037_a(CompoundNBT nbt) { if (nbt.func_74764_b("Health")) func_70606_j(nbt.func_74760_g("Health")); }

    /** The stand-in host sends no packets. */
    @Override public IPacket<?> func_213297_N() { return null; }
}
