// Stand-in for the parent mod net.portalmod's IndicatorActivated: something gated by nearby antline indicators.
package net.portalmod.common.sorted.antline.indicator;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.portalmod.core.init.BlockInit;

public interface IndicatorActivated {
    List<BlockPos> getIndicatorPositions(BlockState state, World world, BlockPos pos);

    default IndicatorInfo checkIndicators(BlockState state, World world, BlockPos pos) {
        return checkPositions(world, getIndicatorPositions(state, world, pos));
    }

    static IndicatorInfo checkPositions(World world, List<BlockPos> positions) {
        boolean has = false, all = true;
        for (BlockPos pos : positions) {
            BlockState state = world.func_180495_p(pos);
            if (state.func_203425_a(BlockInit.ANTLINE_INDICATOR.get())) {
                has = true;
                all &= state.func_177229_b(AntlineIndicatorBlock.ACTIVE);
            }
        }
        return new IndicatorInfo(has, all);
    }
}
