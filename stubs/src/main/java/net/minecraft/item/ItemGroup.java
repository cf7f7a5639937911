// Stand-in for Minecraft 1.16.5's ItemGroup (a creative tab, with Forge's label-only constructor).
package net.minecraft.item;

import net.minecraft.util.NonNullList;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ItemGroup {
    /** The label only names the tab on the creative screen, which the stand-in host does not draw. */
    public ItemGroup(String label) {}

    public abstract ItemStack func_78016_d();

    /** Lists a stack of every registered item in this tab. */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValues()) if (item.func_77640_w() == this) items.add(new ItemStack(item));
    }
}
