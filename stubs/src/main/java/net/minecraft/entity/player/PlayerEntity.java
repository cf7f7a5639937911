// Stand-in for Minecraft 1.16.5's PlayerEntity: inventory, held items, abilities and dropping items.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    private final String name;

    /** Made by the host with a plain name (Minecraft takes a game profile). */
    public PlayerEntity(World world, String name) {
        super(EntityType.field_200729_aH, world);
        this.name = name;
        this.field_213326_aJ = 1.62F;
    }

    public String func_195047_I_() { return name; }
    public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }

    @Override
    public ItemStack func_184582_a(EquipmentSlotType slot) {
        if (slot == EquipmentSlotType.MAINHAND) return field_71071_by.func_70448_g();
        return slot == EquipmentSlotType.OFFHAND ? field_71071_by.field_184439_c.get(0) : field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        if (slot == EquipmentSlotType.MAINHAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else if (slot == EquipmentSlotType.OFFHAND) field_71071_by.field_184439_c.set(0, stack);
        else field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
    }

    @Override public Iterable<ItemStack> func_184193_aE() { return field_71071_by.field_70460_b; }
    /**
     * Always right here; Minecraft reads the player's main-hand option.
     */
    @Override public HandSide func_184591_cq() { return HandSide.RIGHT; }

    /** A dead player stays in the world (waiting to respawn), unlike other living entities. */
    @Override public void func_70645_a(DamageSource source) {}

    /** Spawns the stack as an item entity just below the eyes, as the server player's drop does; null for an empty stack. */
    public ItemEntity func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        // Unlike Minecraft, no throw motion or pickup delay is given, and traceItem is ignored.
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226280_cw_() - 0.3D, func_226281_cx_(), stack);
        field_70170_p.func_217376_c(item);
        return item;
    }
}
