// Stand-in for Minecraft 1.16.5's AbstractButtonBlock: pressed by use, powers redstone for a while, then releases.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public abstract class AbstractButtonBlock extends HorizontalFaceBlock {
    public static final BooleanProperty field_176584_b = BlockStateProperties.field_208194_u;
    private final boolean field_150047_a;

    protected AbstractButtonBlock(boolean wooden, AbstractBlock.Properties properties) {
        super(properties);
        field_150047_a = wooden;
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH).func_206870_a(field_176584_b, false).func_206870_a(field_196366_M, AttachFace.WALL));
    }

    private int func_235471_c_() { return field_150047_a ? 30 : 20; }

    @Override public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction d = state.func_177229_b(field_185512_D);
        double t = state.func_177229_b(field_176584_b) ? 1 : 2;
        boolean x = d.func_176740_k() == Direction.Axis.X;
        switch (state.func_177229_b(field_196366_M)) {
            case FLOOR: return x ? func_208617_a(6, 0, 5, 10, t, 11) : func_208617_a(5, 0, 6, 11, t, 10);
            case CEILING: return x ? func_208617_a(6, 16 - t, 5, 10, 16, 11) : func_208617_a(5, 16 - t, 6, 11, 16, 10);
            default:
                switch (d) {
                    case EAST: return func_208617_a(0, 6, 5, t, 10, 11);
                    case WEST: return func_208617_a(16 - t, 6, 5, 16, 10, 11);
                    case SOUTH: return func_208617_a(5, 6, 0, 11, 10, t);
                    default: return func_208617_a(5, 6, 16 - t, 11, 10, 16);
                }
        }
    }

    @Override public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        if (state.func_177229_b(field_176584_b)) return ActionResultType.CONSUME;
        func_226910_d_(state, world, pos);
        func_196367_a(player, world, pos, true);
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    public void func_226910_d_(BlockState state, World world, BlockPos pos) {
        world.func_180501_a(pos, state.func_206870_a(field_176584_b, true), 3);
        func_196368_e(state, world, pos);
        world.func_205220_G_().func_205360_a(pos, this, func_235471_c_());
    }

    protected void func_196367_a(PlayerEntity player, IWorld world, BlockPos pos, boolean on) {
        world.func_184133_a(on ? player : null, pos, func_196369_b(on), SoundCategory.BLOCKS, 0.3F, on ? 0.6F : 0.5F);
    }

    protected abstract SoundEvent func_196369_b(boolean on);

    @Override public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!isMoving && !state.func_203425_a(newState.func_177230_c())) {
            if (state.func_177229_b(field_176584_b)) func_196368_e(state, world, pos);
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) { return state.func_177229_b(field_176584_b) ? 15 : 0; }
    @Override public int func_176211_b(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return state.func_177229_b(field_176584_b) && func_196365_i(state) == side ? 15 : 0;
    }

    /** Releases the button when its press time is over. */
    @Override public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // Every pressed button is released here. In the game, a wooden button instead checks for
        // arrows resting on it and stays pressed while any remain, so only non-wooden buttons
        // release unconditionally there.
        if (state.func_177229_b(field_176584_b)) {
            world.func_180501_a(pos, state.func_206870_a(field_176584_b, false), 3);
            func_196368_e(state, world, pos);
            func_196367_a(null, world, pos, false);
        }
    }

    private void func_196368_e(BlockState state, World world, BlockPos pos) {
        world.func_195593_d(pos, this);
        world.func_195593_d(pos.func_177972_a(func_196365_i(state).func_176734_d()), this);
    }

    @Override protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D, field_176584_b, field_196366_M);
    }
}
