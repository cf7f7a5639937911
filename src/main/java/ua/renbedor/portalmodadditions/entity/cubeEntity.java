/*
 * Pushable test-element cube that reports whether it is pressing a super button. Each server tick
 * it scans the blocks around itself for an active super button whose trigger box overlaps its own
 * box. It stores the result as ACTIVE or INACTIVE in synced entity data, read through
 * ITriggerable. It also remembers the id of the last portal used, carries no equipment and has
 * fixed attributes.
 */
package ua.renbedor.portalmodadditions.entity;

import java.util.ArrayList;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.portalmod.common.entities.TestElementEntity;
import net.portalmod.common.sorted.button.SuperButtonBlock;
import net.portalmod.common.sorted.portal.ITeleportable;
import net.portalmod.common.sorted.trigger.TriggerState;
import net.portalmod.core.init.BlockInit;

import ua.renbedor.portalmodadditions.util.trigger.ITriggerable;

public class cubeEntity extends TestElementEntity implements ITeleportable, ITriggerable {

    /**
     * The trigger state is stored as its enum ordinal so it syncs as an integer; getTriggerState
     * indexes values() with it, so only valid ordinals may be stored.
     */
    private static final DataParameter<Integer> TRIGGER_STATE = EntityDataManager.func_187226_a(cubeEntity.class, DataSerializers.field_187192_b);
    /**
     * Id of the last portal used, with -1 meaning none; it is a plain field rather than synced
     * data.
     */
    private int lastPortalId = -1;

    public cubeEntity(EntityType<? extends TestElementEntity> type, World world) {
        super(type, world);
        // Увеличиваем высоту шага
        this.field_70138_W = 1.0F;
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(TRIGGER_STATE, TriggerState.INACTIVE.ordinal());
    }

    @Override
    public TriggerState getTriggerState() {
        return TriggerState.values()[this.field_70180_af.func_187225_a(TRIGGER_STATE)];
    }

    @Override
    public void setTriggerState(TriggerState state) {
        this.field_70180_af.func_187227_b(TRIGGER_STATE, state.ordinal());
    }

    /**
     * Checks the 27 block positions within one block of the cube's block position. A button counts
     * only if its ACTIVE property is true and its trigger box intersects the cube's current box,
     * and the method returns on the first match.
     */
    public boolean checkIsActive() {
        for (int z = -1; z <= 1; z++) {
            for (int y = -1; y <= 1; y++) {
                for (int x = -1; x <= 1; x++) {
                    BlockPos pos = new BlockPos(x, y, z).func_177971_a(this.func_233580_cy_());
                    BlockState state = this.field_70170_p.func_180495_p(pos);
                    if (state.func_177230_c() == BlockInit.SUPER_BUTTON.get() &&
                            state.func_177229_b(SuperButtonBlock.ACTIVE)) {
                        if (((SuperButtonBlock)BlockInit.SUPER_BUTTON.get()).getTrigger(state, pos).func_72326_a(this.func_174813_aQ()))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!this.field_70170_p.field_72995_K) {
            boolean active = this.checkIsActive();
            TriggerState targetState = active ? TriggerState.ACTIVE : TriggerState.INACTIVE;
            // Writes only when the state flips, so the synced value is left alone on unchanged
            // ticks.
            if (this.getTriggerState() != targetState) this.setTriggerState(targetState);
        }
    }

    public void setLastUsedPortal(int portalId) { this.lastPortalId = portalId; }
    public int getLastUsedPortal() { return this.lastPortalId; }
    public boolean hasLastUsedPortal() { return this.lastPortalId != -1; }

    public void removeLastUsedPortal() { this.lastPortalId = -1; }

    /**
     * Base living attributes plus max health 20, movement speed 0 so the cube does not walk,
     * knockback resistance 1.0 and follow range 16.
     */
    public static AttributeModifierMap.MutableAttribute prepareAttributes() {
        return LivingEntity.func_233639_cI_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.0D)
                .func_233815_a_(Attributes.field_233820_c_, 1.0D)
                .func_233815_a_(Attributes.field_233819_b_, 16.0D);
    }

    /**
     * Always pushable and collidable; the armor list is empty, every slot reads as empty, slot
     * writes are ignored, and the main hand is right.
     */
    @Override public boolean func_70104_M() { return true; }
    @Override public boolean func_241845_aY() { return true; }
    @Override public boolean func_94059_bO() { return false; }
    @Override public Iterable<ItemStack> func_184193_aE() { return new ArrayList<>(); }
    @Override public ItemStack func_184582_a(EquipmentSlotType slot) { return ItemStack.field_190927_a; }
    @Override public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {}
    @Override public HandSide func_184591_cq() { return HandSide.RIGHT; }
}
