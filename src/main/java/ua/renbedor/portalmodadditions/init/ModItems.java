package ua.renbedor.portalmodadditions.init;

import net.minecraft.block.Block;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import ua.renbedor.portalmodadditions.client.renderer.PelletCatcherItemRenderer;
import ua.renbedor.portalmodadditions.client.renderer.PelletEmitterItemRenderer;
import ua.renbedor.portalmodadditions.item.PelletCatcherItem;
import ua.renbedor.portalmodadditions.item.PelletEmitterItem;

/**
 * One block item per block of ModBlocks, under the block's own name and in ModBlocks' order, so
 * the creative tab lists them as the blocks are listed.
 */
public class ModItems {
    /**
     * Uses ModBlocks.MOD_ID, so an item id matches its block id, e.g.
     * portalmodadditions:pellet_catcher for both.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ModBlocks.MOD_ID);

    // Tab icon; it is the first entry, as its block is the first block.
    public static final RegistryObject<Item> APERTURE_DIAMOND = blockItem(ModBlocks.APERTURE_DIAMOND);

    static {
        // Static initialisers run in text order, so APERTURE_DIAMOND already has its item here.
        // Skipping it avoids registering that name twice. Only blocks already in ModBlocks.BLOCKS
        // when this class loads get an item.
        for (RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            if (block != ModBlocks.APERTURE_DIAMOND) blockItem(block);
        }
    }

    private static RegistryObject<Item> blockItem(RegistryObject<Block> block) {
        // The path alone, e.g. pellet_emitter for portalmodadditions:pellet_emitter.
        String name = block.getId().func_110623_a();
        // Each item gets its own Properties, because setISTER changes the object it is given.
        Item.Properties properties = new Item.Properties().func_200916_a(ModItemGroup.PORTALMODADDITIONS_GROUP);
        // The pellet emitter and catcher are drawn by GeckoLib item renderers; the renderer
        // classes are only loaded when the client first asks for them.
        if (name.equals("pellet_emitter"))
            return ITEMS.register(name, () -> new PelletEmitterItem(block.get(), properties.setISTER(() -> PelletEmitterItemRenderer::new)));
        if (name.equals("pellet_catcher"))
            return ITEMS.register(name, () -> new PelletCatcherItem(block.get(), properties.setISTER(() -> PelletCatcherItemRenderer::new)));
        // Every other block gets a plain BlockItem.
        return ITEMS.register(name, () -> new BlockItem(block.get(), properties));
    }
}
