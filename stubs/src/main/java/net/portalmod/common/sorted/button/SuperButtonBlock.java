// Stand-in for the parent mod net.portalmod's SuperButtonBlock (portalmod:super_button): a floor button.
package net.portalmod.common.sorted.button;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class SuperButtonBlock extends Block {
    public static final BooleanProperty ACTIVE = BooleanProperty.func_177716_a("active");

    public SuperButtonBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(ACTIVE, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(ACTIVE);
    }

    // The box a test element must touch, in world coordinates: the cell above the 2-pixel plate.
    public AxisAlignedBB getTrigger(BlockState state, BlockPos pos) {
        return new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o() + 0.125, pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }
}
