/*
 * Defines a two-block-high wall-mounted emitter whose ACTIVE state switches its light level and
 * whether its field region counts as touching anything. The field region is the rest of the block
 * in front of the 5-pixel body, 3 pixels wide. Placement takes FACING from the clicked side wall
 * and the half from DoubleBlock. Only the main half carries a tile entity. That tile entity is
 * told to collapse its field when the block is replaced by a different block. State writes and
 * neighbour updates go through setBlockStateValue and updateAllNeighbors, which change the world
 * only when a value really differs.
 */
package ua.renbedor.portalmodadditions.block;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.blocks.DoubleBlock;
import net.portalmod.common.sorted.fizzler.Fizzler;
import net.portalmod.core.math.VoxelShapeGroup;

import ua.renbedor.portalmodadditions.init.ModTileEntities;
import ua.renbedor.portalmodadditions.tileentity.ErodedFizzlerEmitterTileEntity;

@SuppressWarnings("deprecation")
public class ErodedFizzlerEmitterBlock extends DoubleBlock implements Fizzler {
    /**
     * Horizontal facing, taken from the clicked face on placement; it decides which side of the
     * block the body sits on and which way the field region extends.
     */
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    /**
     * ROTATED is registered but only ever set to false in this class.
     */
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");

    /**
     * ACTIVE gates both the light level and isInsideField, so an inactive emitter neither glows
     * nor catches anything.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.func_177716_a("active");

    public ErodedFizzlerEmitterBlock(AbstractBlock.Properties properties) {
        // Not solid, so neighbouring faces still render; the light function gives 15 while ACTIVE
        // and 0 otherwise, matching getLightValue below.
        super(properties
                .func_226896_b_()
                .func_235838_a_((blockState) -> blockState.func_177229_b(ACTIVE) ? 15 : 0)
        );
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(ROTATED, false)
                .func_206870_a(ACTIVE, false)
                .func_206870_a(HALF, DoubleBlockHalf.LOWER)
        );
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, ROTATED, ACTIVE, HALF);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return this.isMainBlock(state);
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Only the half that hasTileEntity accepts gets a tile entity, so a pair holds exactly
        // one; the other half returns null.
        return this.hasTileEntity(state) ? ModTileEntities.ERODED_FIZZLER_EMITTER.get().func_200968_a() : null;
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction clickedFace = context.func_196000_l();
        // Clicking a top or bottom face returns null, which cancels placement, so the emitter can
        // only be mounted on a side wall.
        if(clickedFace.func_176740_k() == Direction.Axis.Y)
            return null;
        BlockState state = this.func_176223_P()
                .func_206870_a(FACING, clickedFace)
                .func_206870_a(ROTATED, false)
                .func_206870_a(ACTIVE, false);

        // The half is resolved with UP as the vertical direction; an empty result also cancels
        // placement.
        Optional<DoubleBlockHalf> verticalTopHalf = getPlacementHalf(context, Direction.UP);
        if(!verticalTopHalf.isPresent())
            return null;
        return state.func_206870_a(HALF, verticalTopHalf.get());
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // A state change within the same block, such as toggling ACTIVE, skips both the field
        // teardown and super, so the tile entity survives it.
        if (!state.func_203425_a(newState.func_177230_c())) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof ErodedFizzlerEmitterTileEntity) {
                ((ErodedFizzlerEmitterTileEntity) te).setField(false, ErodedFizzlerEmitterTileEntity.MAX_DISTANCE, state.func_177229_b(FACING), getUpperDirection(state));
            }

            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public boolean isActive(BlockState state) {
        return state.func_177229_b(ACTIVE);
    }

    @Override
    public boolean isInsideField(AxisAlignedBB box, BlockPos pos, BlockState state) {
        return state.func_177229_b(ACTIVE) && this.getFieldShape(state).func_197752_a().func_186670_a(pos).func_72326_a(box);
    }

    private VoxelShape calculateShape(BlockState state) {
        Direction facing = state.func_177229_b(FACING);
        boolean lower = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;
        // Shapes are in pixels (0 to 16); the lower half runs from y 1 to 16 and the upper from 0
        // to 15, so the pair spans 30 pixels with a 1-pixel gap at each end.
        double minY = lower ? 1.0d : 0.0d;
        double maxY = lower ? 16.0d : 15.0d;

        switch(facing) {
            // Example: facing NORTH gives a body at z 11..16, flush against the block it was
            // placed on to the south, and 3 pixels wide (x 6.5..9.5).
            default: case NORTH: return func_208617_a(6.5, minY, 11, 9.5, maxY, 16);
            case SOUTH: return func_208617_a(6.5, minY, 0, 9.5, maxY, 5);
            case WEST: return func_208617_a(11, minY, 6.5, 16, maxY, 9.5);
            case EAST: return func_208617_a(0, minY, 6.5, 5, maxY, 9.5);
        }
    }

    public VoxelShape getFieldShape(BlockState state) {
        Direction facing = state.func_177229_b(FACING);
        switch(facing) {
            // The field region fills what calculateShape leaves, e.g. NORTH covers z 0..11 in
            // front of the body, over the full block height.
            default: case NORTH: return func_208617_a(6.5, 0, 0, 9.5, 16, 11);
            case SOUTH: return func_208617_a(6.5, 0, 5, 9.5, 16, 16);
            case WEST: return func_208617_a(0, 0, 6.5, 11, 16, 9.5);
            case EAST: return func_208617_a(5, 0, 6.5, 16, 16, 9.5);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext selectionContext) {
        VoxelShape activeBody = this.calculateShape(state);
        VoxelShape field = this.getFieldShape(state);

        // Only the dummy selection context gets body plus field, which is the shape
        // getFieldShape-style queries see; real entity contexts get the body alone.
        if (selectionContext == ISelectionContext.func_216377_a())
            return VoxelShapes.func_197872_a(activeBody, field);

        return activeBody;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext selectionContext) {
        return this.calculateShape(state);
    }

    @Override
    public VoxelShapeGroup getShapeGroup(BlockState state) {
        return new VoxelShapeGroup.Builder()
                .addPart("active", this.calculateShape(state))
                .addPart("field", this.getFieldShape(state))
                .build();
    }

    @Override
    public void setBlockStateValue(BooleanProperty property, boolean value, BlockState state, World world, BlockPos pos) {
        // Writing only on a real change avoids needless block updates; flag 3 notifies neighbours
        // and sends the change to clients.
        if (state.func_177229_b(property) != value) {
            world.func_180501_a(pos, state.func_206870_a(property, value), 0b0011);
        }
    }

    @Override
    public void updateAllNeighbors(World world, BlockPos pos, BlockState state) {
        // Notifying at pos, above and below covers the neighbours of both halves whichever half
        // this is.
        world.func_195593_d(pos, this);
        Direction up = getUpperDirection(state);
        world.func_195593_d(pos.func_177972_a(up), this);
        world.func_195593_d(pos.func_177972_a(up.func_176734_d()), this);
    }

    @Override
    public Direction getUpperDirection(BlockState state) {
        return Direction.UP;
    }

    @Deprecated
    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        // Ambient occlusion 1.0 keeps the model from being shaded like a full cube.
        return 1.0F;
    }

    @Deprecated
    @Override
    public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
        // Opacity 0 lets light pass through the block.
        return 0;
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_177229_b(ACTIVE)? 0xf : 0;
    }
}
