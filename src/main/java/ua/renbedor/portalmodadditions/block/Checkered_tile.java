/*
 * A plain block with no state or behaviour of its own, built from Blocks.field_150348_b properties
 * with the values 2.0 and 3.0 and SoundType.field_185851_d.
 */
package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;

public class Checkered_tile extends Block {

    public Checkered_tile() {
        super(AbstractBlock.Properties.func_200950_a(Blocks.field_150348_b).func_200948_a(2.0F, 3.0F).func_200947_a(SoundType.field_185851_d));
    }
    
    public static void registerRenderLayer() {
    }
}
