package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;

/**
 * Takes every property of vanilla glass; only the block itself is new.
 */
public class ApertureGlassBlock extends Block {

    public ApertureGlassBlock() {
        // Copies vanilla glass; not solid, so faces behind it still render.
        super(AbstractBlock.Properties.func_200950_a(Blocks.field_150359_w).func_226896_b_());
    }
}
