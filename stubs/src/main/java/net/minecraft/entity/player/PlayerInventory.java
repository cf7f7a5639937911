// Stand-in for Minecraft 1.16.5's PlayerInventory: main slots, armour, off hand and the selected slot.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class PlayerInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;

    public PlayerInventory(PlayerEntity player) {}

    public ItemStack func_70448_g() { return field_70462_a.get(field_70461_c); }

    /** Slots are numbered through the main slots, then armour, then the off hand. */
    public int func_70302_i_() { return field_70462_a.size() + field_70460_b.size() + field_184439_c.size(); }

    public ItemStack func_70301_a(int index) {
        if (index < field_70462_a.size()) return field_70462_a.get(index);
        index -= field_70462_a.size();
        return index < field_70460_b.size() ? field_70460_b.get(index) : field_184439_c.get(index - field_70460_b.size());
    }

    /** Puts the stack into the first empty main slot (stacks are not merged); false when the inventory is full. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        for (int i = 0; i < field_70462_a.size(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                // This stores the passed instance; Minecraft stores a copy and empties the passed
                // stack.
                field_70462_a.set(i, stack);
                return true;
            }
        }
        return false;
    }
}
