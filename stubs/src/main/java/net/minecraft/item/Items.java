// Stand-in for Minecraft 1.16.5's Items: the vanilla items this mod and the host name, with their registry names.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

public class Items {
    public static final Item field_190931_a = register("air");
    public static final Item field_151133_ar = register("bucket");
    public static final Item field_151131_as = register("water_bucket");

    private static Item register(String name) {
        return new Item(new Item.Properties()).setRegistryName(new ResourceLocation("minecraft", name));
    }
}
