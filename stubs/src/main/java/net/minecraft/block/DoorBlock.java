// Stand-in for Minecraft 1.16.5's DoorBlock: a two-high door; iron ones open only by redstone.
package net.minecraft.block;

import javax.annotation.Nullable;
import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoorHingeSide;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

public class DoorBlock extends Block {
    public static final DirectionProperty field_176520_a = HorizontalBlock.field_185512_D;
    public static final BooleanProperty field_176519_b = BlockStateProperties.field_208193_t;
    public static final EnumProperty<DoorHingeSide> field_176521_M = BlockStateProperties.field_208142_aq;
    public static final BooleanProperty field_176522_N = BlockStateProperties.field_208194_u;
    public static final EnumProperty<DoubleBlockHalf> field_176523_O = BlockStateProperties.field_208163_P;

    protected DoorBlock(AbstractBlock.Properties properties) {
        super(properties);
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(field_176520_a, Direction.NORTH).func_206870_a(field_176519_b, false)
                .func_206870_a(field_176521_M, DoorHingeSide.LEFT).func_206870_a(field_176522_N, false).func_206870_a(field_176523_O, DoubleBlockHalf.LOWER));
    }

    /** A 3-pixel slab on the side the door leans against: its facing when closed, turned about the hinge when open. */
    @Override public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction d = state.func_177229_b(field_176520_a);
        if (state.func_177229_b(field_176519_b)) d = state.func_177229_b(field_176521_M) == DoorHingeSide.RIGHT ? d.func_176735_f() : d.func_176746_e();
        switch (d) {
            case SOUTH: return func_208617_a(0, 0, 0, 16, 16, 3);
            case NORTH: return func_208617_a(0, 0, 13, 16, 16, 16);
            case WEST: return func_208617_a(13, 0, 0, 16, 16, 16);
            default: return func_208617_a(0, 0, 0, 3, 16, 16);
        }
    }

    /** The halves follow each other; a half whose partner (or, below, whose floor) is gone turns to air. */
    @Override public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) {
        DoubleBlockHalf half = state.func_177229_b(field_176523_O);
        if (facing.func_176740_k() == Direction.Axis.Y && half == DoubleBlockHalf.LOWER == (facing == Direction.UP)) {
            return facingState.func_203425_a(this) && facingState.func_177229_b(field_176523_O) != half
                    ? state.func_206870_a(field_176520_a, facingState.func_177229_b(field_176520_a)).func_206870_a(field_176519_b, facingState.func_177229_b(field_176519_b))
                            .func_206870_a(field_176521_M, facingState.func_177229_b(field_176521_M)).func_206870_a(field_176522_N, facingState.func_177229_b(field_176522_N))
                    : Blocks.field_150350_a.func_176223_P();
        }
        return half == DoubleBlockHalf.LOWER && facing == Direction.DOWN && !state.func_196955_c(world, pos) ? Blocks.field_150350_a.func_176223_P()
                : super.func_196271_a(state, facing, facingState, world, pos, facingPos);
    }

    /** Needs room above; faces the player's horizontal facing; the hinge goes to the side of the cell that was not clicked. */
    @Nullable @Override public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos pos = context.func_195995_a();
        World world = context.func_195991_k();
        if (pos.func_177956_o() >= 255 || !world.func_180495_p(pos.func_177984_a()).func_196953_a(context)) return null;
        Direction facing = context.func_195992_f();
        boolean powered = world.func_175640_z(pos) || world.func_175640_z(pos.func_177984_a());
        Vector3d hit = context.func_221532_j();
        double dx = hit.field_72450_a - pos.func_177958_n(), dz = hit.field_72449_c - pos.func_177952_p();
        int sx = facing.func_82601_c(), sz = facing.func_82599_e();
        // Only the click position decides the hinge here. The game first weighs the blocks beside
        // and above the door and any neighbouring door, and falls back to this test only when
        // those give no answer.
        boolean left = (sx >= 0 || dz >= 0.5D) && (sx <= 0 || dz <= 0.5D) && (sz >= 0 || dx <= 0.5D) && (sz <= 0 || dx >= 0.5D);
        return func_176223_P().func_206870_a(field_176520_a, facing).func_206870_a(field_176521_M, left ? DoorHingeSide.LEFT : DoorHingeSide.RIGHT)
                .func_206870_a(field_176522_N, powered).func_206870_a(field_176519_b, powered).func_206870_a(field_176523_O, DoubleBlockHalf.LOWER);
    }

    @Override public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        world.func_180501_a(pos.func_177984_a(), state.func_206870_a(field_176523_O, DoubleBlockHalf.UPPER), 3);
    }

    @Override public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        if (state.func_185904_a() == Material.field_151573_f) return ActionResultType.PASS;
        // The game also plays the open or close sound event after this toggle; this stub only sets
        // the state.
        world.func_180501_a(pos, state.func_235896_a_(field_176519_b), 10);
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    @Override public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        boolean powered = world.func_175640_z(pos) || world.func_175640_z(pos.func_177972_a(state.func_177229_b(field_176523_O) == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN));
        // When the power changes the open state, the game also plays the door's open or close
        // sound; this stub only updates the state.
        if (block != this && powered != state.func_177229_b(field_176522_N))
            world.func_180501_a(pos, state.func_206870_a(field_176522_N, powered).func_206870_a(field_176519_b, powered), 2);
    }

    @Override public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        BlockPos below = pos.func_177977_b();
        BlockState s = world.func_180495_p(below);
        return state.func_177229_b(field_176523_O) == DoubleBlockHalf.LOWER ? s.func_224755_d(world, below, Direction.UP) : s.func_203425_a(this);
    }

    @Override protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176523_O, field_176520_a, field_176519_b, field_176521_M, field_176522_N);
    }
}
