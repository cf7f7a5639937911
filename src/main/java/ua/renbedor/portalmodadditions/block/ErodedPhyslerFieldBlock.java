/*
 * Defines a block whose state carries an axis, a rotated flag and a half. One shape override turns
 * the axis into a thin centred panel, and the other gives players an empty shape and every other
 * entity a full cube. The override that takes a neighbour position reads the two blocks next to
 * this one along its axis. It removes this block unless one of them is a same-axis block of this
 * type or a PHYSLER_EMITTER whose facing property matches.
 */
package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import ua.renbedor.portalmodadditions.init.ModBlocks;

public class ErodedPhyslerFieldBlock extends Block
{
    /**
     * Chooses which panel shape is returned and the line along which neighbours are checked.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;


    public ErodedPhyslerFieldBlock(AbstractBlock.Properties properties)
    {
        super(properties.func_200948_a(-1.0F, 3600000F).func_222380_e().func_226896_b_().func_235838_a_((state) ->
        {
            return 15;
        }));

        // The default state is AXIS X, ROTATED false and HALF LOWER, using the three properties
        // registered at the end of the class.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(AXIS, Direction.Axis.X)
                                            .func_206870_a(ROTATED, false).func_206870_a(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos)
    {
        return 0;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context)
    {
        // Each shape spans the full block except a 0.1 thick band from 0.45 to 0.55. Y narrows the
        // y range, Z the z range, and the remaining case, X, the x range.
        Direction.Axis axis = state.func_177229_b(AXIS);
        if (axis == Direction.Axis.Y)
        {
            return VoxelShapes.func_197873_a(0.0D, 0.45D, 0.0D, 1.0D, 0.55D, 1.0D);
        }
        else
        {
            return axis == Direction.Axis.Z ? VoxelShapes.func_197873_a(0.0D, 0.0D, 0.45D, 1.0D, 1.0D, 0.55D) :
                    VoxelShapes.func_197873_a(0.45D, 0.0D, 0.0D, 0.55D, 1.0D, 1.0D);
        }
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context)
    {
        // Players pass through the field; every other entity collides with a full block.
        if(context.getEntity() instanceof PlayerEntity)
            return VoxelShapes.func_197880_a();

        return VoxelShapes.func_197868_b();
    }

    @Override
    public float func_180647_a(BlockState state, PlayerEntity player, IBlockReader worldIn, BlockPos pos)
    {
        return 0;
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos neighborPos, boolean isMoving)
    {
        // Returns at once when the world's field_72995_K flag is set, so the checks and any
        // removal run only otherwise.
        if (world.field_72995_K) return;

        // For AXIS Z this is the positive Z direction; the two states read next are one step along
        // it and one step along its func_176734_d counterpart.
        Direction facing = Direction.func_211699_a(state.func_177229_b(AXIS), Direction.AxisDirection.POSITIVE);

        BlockState leftBlock = world.func_180495_p(pos.func_177972_a(facing));
        BlockState rightBlock = world.func_180495_p(pos.func_177972_a(facing.func_176734_d()));

        // One valid side keeps the block; only when both sides fail is it replaced with the
        // default state of Blocks.field_150350_a.
        if (!(isValidConnection(state, leftBlock, facing) || isValidConnection(state, rightBlock, facing.func_176734_d())))
        {
            world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
        }
    }

    public boolean isValidConnection(BlockState state, BlockState neighbor, Direction direction)
    {
        if (neighbor.func_177230_c() == this)
        {
            // A field neighbour counts only when its axis equals this block's axis, so
            // perpendicular fields never keep each other.
            return neighbor.func_177229_b(AXIS) == state.func_177229_b(AXIS);
        }
        else if (neighbor.func_177230_c() == ModBlocks.PHYSLER_EMITTER.get())
        {
            // An emitter counts when its field_208155_H value equals the func_176734_d of the
            // direction passed in; any other block returns false.
            return neighbor.func_177229_b(BlockStateProperties.field_208155_H) == direction.func_176734_d();
        }
        return false;
    }


    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
    {
        builder.func_206894_a(AXIS, ROTATED, HALF);
    }
}
