// Stand-in for Minecraft 1.16.5's ItemTags (with Forge's createOptional): only what this mod calls.
package net.minecraft.tags;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ItemTags {
    private static final TagRegistry<Item> REGISTRY = new TagRegistry<>();

    public static ITag.INamedTag<Item> createOptional(ResourceLocation name) { return REGISTRY.createOptional(name); }
}
