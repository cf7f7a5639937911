/*
 * Defines one creative tab; func_78016_d returns a stack of the aperture diamond item, and
 * func_78018_a fills the given list by scanning every entry in ModItems.ITEMS.
 */
package ua.renbedor.portalmodadditions.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.RegistryObject;

public class ModItemGroup {
    public static final ItemGroup PORTALMODADDITIONS_GROUP = new ItemGroup("portalmodadditions") {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModItems.APERTURE_DIAMOND.get());
        }

        @Override
        public void func_78018_a(NonNullList<ItemStack> items) {
            for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) {
                // The check compares by identity, so items assigned to another tab, or to none,
                // are left out, and each matching item is added once.
                if (item.get().func_77640_w() == this) {
                    items.add(new ItemStack(item.get()));
                }
            }
        }
    };
}
