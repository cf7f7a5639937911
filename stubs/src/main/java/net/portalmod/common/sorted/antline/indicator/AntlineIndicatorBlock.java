// Stand-in for the parent mod net.portalmod's antline indicator (portalmod:antline_indicator): lit while ACTIVE.
package net.portalmod.common.sorted.antline.indicator;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;

public class AntlineIndicatorBlock extends Block {
    public static final BooleanProperty ACTIVE = BooleanProperty.func_177716_a("active");

    public AntlineIndicatorBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(ACTIVE, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(ACTIVE);
    }
}
