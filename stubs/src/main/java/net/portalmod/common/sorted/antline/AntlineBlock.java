// Stand-in for the parent mod net.portalmod's AntlineBlock (registered as portalmod:antline).
package net.portalmod.common.sorted.antline;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;

public class AntlineBlock extends Block {
    public AntlineBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
