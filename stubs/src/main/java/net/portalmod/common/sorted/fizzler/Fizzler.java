// Stand-in for the parent mod net.portalmod's Fizzler: a fizzler field, as this mod's fields implement it.
package net.portalmod.common.sorted.fizzler;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;

public interface Fizzler {
    VoxelShape getFieldShape(BlockState state);

    boolean isInsideField(AxisAlignedBB box, BlockPos pos, BlockState state);

    boolean isActive(BlockState state);
}
