package ua.renbedor.portalmodadditions.entity;

import java.util.ArrayList;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

/**
 * A personality core: a still living entity drawn by GeckoLib. The skin picks its texture; it is
 * synced to clients and saved as "Skin".
 */
public class CoreEntity extends LivingEntity implements IAnimatable {

    /**
     * Defined on CoreEntity, so CoreEntity2 syncs its skin through this same parameter.
     */
    private static final DataParameter<Integer> SKIN = EntityDataManager.func_187226_a(CoreEntity.class, DataSerializers.field_187192_b);
    /**
     * One factory per core. GeckoLib keeps this entity's animation state in it.
     */
    private final AnimationFactory factory = new AnimationFactory(this);

    public CoreEntity(EntityType<? extends CoreEntity> type, World world) {
        super(type, world);
    }

    /**
     * Same as cubeEntity: health 20, movement speed 0 so it never walks, knockback resistance 1.
     */
    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return LivingEntity.func_233639_cI_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.0D)
                .func_233815_a_(Attributes.field_233820_c_, 1.0D);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Skin 0 until a save is loaded.
        this.field_70180_af.func_187214_a(SKIN, 0);
    }

    public int getSkin() {
        // On a client this returns the value last synced from the server.
        return this.field_70180_af.func_187225_a(SKIN);
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // A save without a "Skin" key reads as 0, the default skin.
        this.field_70180_af.func_187227_b(SKIN, nbt.func_74762_e("Skin"));
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        nbt.func_74768_a("Skin", this.getSkin());
    }

    // No animation controllers: the core is drawn in its rest pose.
    @Override
    public void registerControllers(AnimationData data) {
    }

    @Override
    public AnimationFactory getFactory() {
        // Must return the same factory on every call, or the state GeckoLib keeps in it would be
        // lost.
        return this.factory;
    }

    /**
     * The core has no equipment; reads return empty stacks and writes are ignored.
     */
    @Override public Iterable<ItemStack> func_184193_aE() { return new ArrayList<>(); }
    @Override public ItemStack func_184582_a(EquipmentSlotType slot) { return ItemStack.field_190927_a; }
    @Override public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {}
    /**
     * Fixed at RIGHT; no arm setting is saved or synced.
     */
    @Override public HandSide func_184591_cq() { return HandSide.RIGHT; }
}
