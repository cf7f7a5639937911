/*
 * A wall- or floor-mounted two-block emitter that acts as an antline activator and gives signal
 * strength 15 while ACTIVE. The CONNECTED flag selects the state's level value and the body shape
 * variant. Placement chooses FACING from the clicked face and, through ROTATED and HALF, which way
 * the pair extends. setBlockStateValue and updateAllNeighbors locate the partner half through
 * getUpperDirection and apply a change or notification to both halves. Shapes are built in
 * block-local coordinates and turned by a per-state matrix. Rotation and mirroring toggle HALF
 * when the upper direction changes sign, so the lower/upper roles follow the pair.
 */
package ua.renbedor.portalmodadditions.block;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.blocks.DoubleBlock;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineBlock;
import net.portalmod.common.sorted.antline.AntlineConnector;
import net.portalmod.core.math.Mat4;
import net.portalmod.core.math.Vec3;
import net.portalmod.core.math.VoxelShapeGroup;
import net.portalmod.core.util.ModUtil;

import ua.renbedor.portalmodadditions.tileentity.LifeFormSensorEmitterTileEntity;

@SuppressWarnings("deprecation")
public class LifeFormSensor_Emitter extends DoubleBlock implements AntlineActivator, AntlineConnector {
    /**
     * Set to the clicked face on placement; getHorsedOn reports its opposite.
     */
    public static final DirectionProperty
            FACING = BlockStateProperties.field_208155_H;
    /**
     * ROTATED selects the upper direction. CONNECTED drives the level value and the "active" body
     * shape. ACTIVE drives the signal and the antline state.
     */
    public static final BooleanProperty
            ROTATED = BooleanProperty.func_177716_a("rotated"),
            CONNECTED = BooleanProperty.func_177716_a("connected"),
            ACTIVE = BooleanProperty.func_177716_a("active");

    public LifeFormSensor_Emitter() {
        // The lambda given to the properties maps each state to 15 when CONNECTED and 0 otherwise.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.5F).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235838_a_(state -> state.func_177229_b(CONNECTED) ? 15 : 0));
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(ROTATED, false).func_206870_a(CONNECTED, false).func_206870_a(ACTIVE, false).func_206870_a(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(ACTIVE);
    }
    @Override
    public Direction getHorsedOn(BlockState state) {
        // Example: FACING NORTH gives SOUTH.
        return state.func_177229_b(FACING).func_176734_d();
    }
    @Override
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        return true;
    }
    public boolean func_149744_f(BlockState state) {
        return true;
    }
    public int func_180656_a(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        // 15 while ACTIVE and 0 otherwise, for every side. The next method returns the same value.
        return blockState.func_177229_b(ACTIVE) ? 15 : 0;
    }
    public int func_176211_b(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        return this.func_180656_a(blockState, blockAccess, pos, side);
    }
    /**
     * Every state, either half, gets its own new LifeFormSensorEmitterTileEntity.
     */
    public boolean hasTileEntity(BlockState state) {
        return true;
    }
    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new LifeFormSensorEmitterTileEntity();
    }
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    public <T extends Comparable<T>> void setBlockStateValue(Property<T> property, T value, BlockState state, World world, BlockPos pos) {
        Direction upDir = getUpperDirection(state);
        BlockPos lowerPos = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER ? pos : pos.func_177972_a(upDir.func_176734_d());
        BlockPos upperPos = lowerPos.func_177972_a(upDir);
        BlockState lowerState = world.func_180495_p(lowerPos);
        BlockState upperState = world.func_180495_p(upperPos);
        if(lowerState.func_203425_a(this))
            world.func_180501_a(lowerPos, lowerState.func_206870_a(property, value), 0x03);
        if(upperState.func_203425_a(this))
            world.func_180501_a(upperPos, upperState.func_206870_a(property, value), 0x03);
    }

    @Override
    public void updateAllNeighbors(World world, BlockPos pos, BlockState state) {
        Direction upDir = getUpperDirection(state);
        BlockPos lowerPos = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER ? pos : pos.func_177972_a(upDir.func_176734_d());
        BlockPos upperPos = lowerPos.func_177972_a(upDir);
        if(world.func_180495_p(lowerPos).func_203425_a(this)) {
            world.func_195593_d(lowerPos, this);
            for(Direction dir : Direction.values()) {
                BlockPos neighborPos = lowerPos.func_177972_a(dir);
                world.func_195593_d(neighborPos, this);
                BlockState neighborState = world.func_180495_p(neighborPos);
                if(neighborState.func_177230_c() instanceof AntlineBlock) {
                    world.func_190524_a(neighborPos, this, lowerPos);
                }
            }
        }
        if(world.func_180495_p(upperPos).func_203425_a(this)) {
            world.func_195593_d(upperPos, this);
            for(Direction dir : Direction.values()) {
                BlockPos neighborPos = upperPos.func_177972_a(dir);
                world.func_195593_d(neighborPos, this);
                BlockState neighborState = world.func_180495_p(neighborPos);
                if(neighborState.func_177230_c() instanceof AntlineBlock) {
                    world.func_190524_a(neighborPos, this, upperPos);
                }
            }
        }
    }

    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return 1.0f;
    }

    public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
        return 0;
    }


    /**
     * Rebuilt on every call. Boxes are given in sixteenths of a block. The base body sits at x
     * 0–1, z 3–13. The "field" part is a full-width slab at z 7–9. The matrix pivots on the block
     * centre: translate by 0.5, rotate or flip, then translate back.
     */
    public VoxelShapeGroup getShapeGroup(BlockState state) {
        VoxelShapeGroup.Builder builder = new VoxelShapeGroup.Builder();
        builder.add(0, 0, 3, 1, 16, 13);
        // Variants
        builder.addPart("active", VoxelShapes.func_197872_a(Block.func_208617_a(1, 0, 5, 3, 16, 11), Block.func_208617_a(1, 0, 6.5, 4.5, 15, 9.5)));
        builder.addPart("field", Block.func_208617_a(0, 0, 7, 16, 16, 9));
        VoxelShapeGroup group = builder.build();

        Direction facing = state.func_177229_b(FACING);
        boolean rotated = state.func_177229_b(ROTATED);
        boolean lower = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;

        Mat4 matrix = Mat4.identity();
        matrix.translate(new Vec3(0.5));
        // A top or bottom FACING is turned so the body lies flat. Without ROTATED, a second
        // quarter turn aligns the pair with the upper direction SOUTH instead of EAST.
        if(facing.func_176740_k() == Direction.Axis.Y) { // Vertical
            matrix.rotateDeg(Vector3f.field_229183_f_, facing == Direction.UP ? 90 : -90);
            if(!rotated) {
                matrix.rotateDeg(Vector3f.field_229179_b_, facing == Direction.UP ? -90 : 90);
            }
            // Since == binds tighter than ^, this flips when exactly one of "upper half" and
            // "negative facing" holds. Example: a lower half on UP is not flipped, while a lower
            // half on DOWN is.
            if(!lower ^ facing.func_176743_c() == Direction.AxisDirection.NEGATIVE) {
                matrix.scale(1, -1, 1);
            }
        }
        else { // Horizontal
            // Example: a horizontal index of 2 gives -270 degrees.
            int angle = (facing.func_176736_b() * -90) - 90;
            matrix.rotateDeg(Vector3f.field_229181_d_, angle);
            if(rotated) {
                matrix.rotateDeg(Vector3f.field_229179_b_, -90);
                // Flips for EAST (X and positive) and NORTH (Z and negative), but not for WEST or
                // SOUTH.
                if(facing.func_176740_k() == Direction.Axis.X ^ facing.func_176743_c() == Direction.AxisDirection.NEGATIVE) {
                    matrix.scale(1, -1, 1);
                }
            }
            // The lower half is flipped vertically, so its shape mirrors the upper one across the
            // seam.
            if(lower) {
                matrix.scale(1, -1, 1);
            }
        }
        matrix.translate(new Vec3(-0.5));

        return group.transform(matrix);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader level, BlockPos pos, ISelectionContext context) {
        VoxelShape bodyShape = getShapeGroup(state).getVariant(state.func_177229_b(CONNECTED) ? "active" : "");
        VoxelShape fieldShape = getShapeGroup(state).getPart("field");
        if(context == ISelectionContext.func_216377_a())
            return VoxelShapes.func_197872_a(bodyShape, fieldShape);
        return bodyShape;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return getShapeGroup(state).getVariant(state.func_177229_b(CONNECTED) ? "active" : "");
    }



    /**
     * Uses the same mapping as the field block, with the axis taken from FACING, and the result is
     * always a positive direction.
     */
    public Direction getUpperDirection(BlockState state) {
        Direction.Axis axis = state.func_177229_b(FACING).func_176740_k();
        boolean rotated = state.func_177229_b(ROTATED);
        if(axis == Direction.Axis.Y) { // Y
            return rotated ? Direction.EAST : Direction.SOUTH;
        }
        else if(axis == Direction.Axis.X) { // X
            return rotated ? Direction.SOUTH : Direction.UP;
        }
        else { // Z
            return rotated ? Direction.EAST : Direction.UP;
        }
    }
    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // A null return gives no state for this placement.
        Direction clickedFace = context.func_196000_l();
        BlockState state = this.func_176223_P().func_206870_a(FACING, clickedFace);
        // On a top or bottom face, the pair extends along the positive direction of the axis of
        // context.func_195992_f(). ROTATED is set when that axis is X, which matches EAST in
        // getUpperDirection.
        if (clickedFace.func_176740_k() == Direction.Axis.Y) { // Up or Down
            boolean rotated = context.func_195992_f().func_176740_k() == Direction.Axis.X;

            Optional<DoubleBlockHalf> half = this.getPlacementHalf(context, Direction.func_211699_a(context.func_195992_f().func_176740_k(), Direction.AxisDirection.POSITIVE));
            if(!half.isPresent())
                return null;
            return state.func_206870_a(HALF, half.get()).func_206870_a(ROTATED, rotated);
        }
        else {
            // On a side face there are two candidates: straight UP, or the positive direction on
            // the axis of clickedFace.func_176746_e(). Either is empty when getPlacementHalf finds
            // no fit.
            Optional<DoubleBlockHalf> verticalTopHalf = this.getPlacementHalf(context, Direction.UP);
            Optional<DoubleBlockHalf> horizontalTopHalf = this.getPlacementHalf(
                    context, Direction.func_211699_a(clickedFace.func_176746_e().func_176740_k(), Direction.AxisDirection.POSITIVE));
            if(!verticalTopHalf.isPresent() && !horizontalTopHalf.isPresent())
                return null;
            PlayerEntity player = context.func_195999_j();
            boolean prefersHorizontal = player != null && player.func_225608_bj_();

            // The horizontal candidate is used when the player flag asks for it and it fits, or
            // when the vertical one does not fit. Example: both fit and there is no player, so the
            // result is vertical with ROTATED false.
            boolean willBeHorizontal = (prefersHorizontal && horizontalTopHalf.isPresent()) || !verticalTopHalf.isPresent();

            return state.func_206870_a(HALF, willBeHorizontal ? horizontalTopHalf.get() : verticalTopHalf.get()).func_206870_a(ROTATED, willBeHorizontal);
        }
    }
    /**
     * Returns true for every state.
     */
    public boolean lookDirectionInfluencesLocation() {
        return true;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Every property set in the default state is registered here, HALF included.
        builder.func_206894_a(FACING, ROTATED, CONNECTED, ACTIVE, HALF);
    }
    /**
     * ROTATED toggles only when FACING is horizontal and ModUtil.getRotationAmount is odd. HALF
     * toggles when the rotation changes the upper direction's sign; for example, SOUTH turned to
     * WEST goes from positive to negative, so the halves swap roles.
     */
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        Direction upperDirection = getUpperDirection(state);
        Direction facing = state.func_177229_b(FACING);
        if (facing.func_176740_k().func_200128_b() && ModUtil.getRotationAmount(rotation) % 2 == 1) {
            state = state.func_235896_a_(ROTATED);
        }
        if(upperDirection.func_176743_c() != rotation.func_185831_a(upperDirection).func_176743_c()) {
            state = state.func_235896_a_(HALF);
        }
        return state.func_206870_a(FACING, rotation.func_185831_a(facing));
    }
    /**
     * HALF toggles when the mirror moves the upper direction. FACING is reversed when the mirror
     * changes it.
     */
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        Direction upperDirection = getUpperDirection(state);
        Direction facing = state.func_177229_b(FACING);
        if (mirror.func_185803_b(upperDirection) != upperDirection) {
            state = state.func_235896_a_(HALF);
        }
        if(mirror.func_185803_b(facing) != facing) {
            state = state.func_206870_a(FACING, facing.func_176734_d());
        }
        return state;
    }
}
