// Stand-in for Minecraft 1.16.5's ItemTags (with Forge's createOptional): only what this mod calls.
package net.minecraft.tags;

import java.util.Arrays;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ItemTags {
    private static final TagRegistry<Item> REGISTRY = new TagRegistry<>();

    public static ITag.INamedTag<Item> createOptional(ResourceLocation name) { return REGISTRY.createOptional(name); }

    /** Stand-in helper: gives the named item tag these values (what a data pack would do). */
    public static void bind(ResourceLocation name, Item... items) { REGISTRY.bind(name, Arrays.asList(items)); }
}
