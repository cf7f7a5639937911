// Stand-in for Minecraft 1.16.5's BlockTags (with Forge's createOptional): only what this mod calls.
package net.minecraft.tags;

import java.util.Arrays;
import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class BlockTags {
    private static final TagRegistry<Block> REGISTRY = new TagRegistry<>();

    public static ITag.INamedTag<Block> createOptional(ResourceLocation name) { return REGISTRY.createOptional(name); }

    /** Stand-in helper: gives the named block tag these values (what a data pack would do). */
    public static void bind(ResourceLocation name, Block... blocks) { REGISTRY.bind(name, Arrays.asList(blocks)); }
}
