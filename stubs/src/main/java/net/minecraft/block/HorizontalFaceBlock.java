// Stand-in for Minecraft 1.16.5's HorizontalFaceBlock: a block attached to the floor, a wall or the ceiling.
package net.minecraft.block;

import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;

public class HorizontalFaceBlock extends HorizontalBlock {
    public static final EnumProperty<AttachFace> field_196366_M = BlockStateProperties.field_208158_K;

    protected HorizontalFaceBlock(AbstractBlock.Properties properties) { super(properties); }

    @Override public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        return func_220185_b(world, pos, func_196365_i(state).func_176734_d());
    }

    /** The neighbour on that side has a sturdy face toward pos. */
    public static boolean func_220185_b(IWorldReader world, BlockPos pos, Direction dir) {
        BlockPos support = pos.func_177972_a(dir);
        return world.func_180495_p(support).func_224755_d(world, support, dir.func_176734_d());
    }

    @Override public BlockState func_196258_a(BlockItemUseContext context) {
        for (Direction d : context.func_196009_e()) {
            BlockState state = d.func_176740_k() == Direction.Axis.Y
                    ? func_176223_P().func_206870_a(field_196366_M, d == Direction.UP ? AttachFace.CEILING : AttachFace.FLOOR).func_206870_a(field_185512_D, context.func_195992_f())
                    : func_176223_P().func_206870_a(field_196366_M, AttachFace.WALL).func_206870_a(field_185512_D, d.func_176734_d());
            if (state.func_196955_c(context.func_195991_k(), context.func_195995_a())) return state;
        }
        return null;
    }

    @Override public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) {
        return func_196365_i(state).func_176734_d() == facing && !state.func_196955_c(world, pos) ? Blocks.field_150350_a.func_176223_P()
                : super.func_196271_a(state, facing, facingState, world, pos, facingPos);
    }

    protected static Direction func_196365_i(BlockState state) {
        switch (state.func_177229_b(field_196366_M)) {
            case CEILING: return Direction.DOWN;
            case FLOOR: return Direction.UP;
            default: return state.func_177229_b(field_185512_D);
        }
    }
}
