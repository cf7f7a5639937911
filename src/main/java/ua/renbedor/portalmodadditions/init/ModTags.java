/*
 * Declares named block and item tag constants, built when each nested class is first loaded, so
 * game code can test blocks and items against data-pack tag contents by identifier.
 */
package ua.renbedor.portalmodadditions.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;

/**
 * ModTags
 *
 * <p>Константы тегов блоков и предметов. Теги создаются как необязательные
 * (<code>createOptional</code>): если тег не определён, он остаётся пустым.</p>
 *
 * <p>Классы:</p>
 * <ul>
 *   <li><b>Blocks</b> — <code>portalmod:gel</code>, <code>portalmod:portalable</code> и <code>portalmodadditions:glasstag</code>;</li>
 *   <li><b>Items</b>  — <code>portalmodadditions:gels</code>.</li>
 * </ul>
 */
public class ModTags
{
    /**
     * Empty body; calling it loads only the outer class, not Blocks or Items, whose fields
     * initialize on their own first access.
     */
    public static void init() {
    }

    public static class Blocks {
        public static final ITag.INamedTag<Block> GEL = tag("portalmod", "gel");
        public static final ITag.INamedTag<Block> PORTALABLE = tag("portalmod", "portalable");
        public static final ITag.INamedTag<Block> GLASSTAG = tag("portalmodadditions", "glasstag");
        public static final ITag.INamedTag<Block> PASSABLE_FOR_BRIDGE = tag("portalmodadditions", "passable_for_bridge");

        /**
         * Takes the namespace explicitly because GEL and PORTALABLE live under portalmod while the
         * other two use portalmodadditions.
         */
        private static ITag.INamedTag<Block> tag(String namespace, String name) {
            return BlockTags.createOptional(new ResourceLocation(namespace, name));
        }
    }

    public static class Items {
        public static final ITag.INamedTag<Item> GELS = tag("gels");

        /**
         * Fixes the namespace, so GELS resolves to portalmodadditions:gels.
         */
        private static ITag.INamedTag<Item> tag(String name) {
            return ItemTags.createOptional(new ResourceLocation("portalmodadditions", name));
        }
    }
}
