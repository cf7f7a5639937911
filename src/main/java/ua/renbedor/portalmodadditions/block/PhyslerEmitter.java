/*
 * A two-block-tall emitter mounted on a side face: its lower half holds a PhyslerEntityTile, and
 * POWERED adds a field collision shape in front of it. Placement returns only the lower-half
 * state, then the placed-by hook writes the matching UPPER state into the block above. When a
 * player breaks either half, the other half is removed as well. When the block becomes a different
 * block, the lower half's tile entity is asked to clear its field. Shapes come from FACING and
 * HALF, and the properties callback maps POWERED to 15, otherwise 0.
 */
package ua.renbedor.portalmodadditions.block;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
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
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import ua.renbedor.portalmodadditions.init.ModTileEntities;
import ua.renbedor.portalmodadditions.tileentity.PhyslerEntityTile;

public class PhyslerEmitter extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    /**
     * ROTATED is registered and set to false at placement; nothing in this class reads it.
     */
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;

    public PhyslerEmitter() {
        super(Properties.func_200945_a(Material.field_151573_f)
                .func_200943_b(3.5F)
                .func_200947_a(SoundType.field_185852_e)
                .func_226896_b_()
                .func_235838_a_(state -> state.func_177229_b(POWERED) ? 15 : 0));
        func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(ROTATED, false)
                .func_206870_a(POWERED, false)
                .func_206870_a(HALF, DoubleBlockHalf.LOWER));
    }

    /**
     * Returns UP for every state; the removal path passes it to clearField as the second
     * direction.
     */
    public Direction getUpperDirection(BlockState state) {
        return Direction.UP;
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction clickedFace = context.func_196000_l();
        // A click on a top or bottom face returns null, so the block can only be placed on side
        // faces.
        if (clickedFace.func_176740_k() == Direction.Axis.Y) return null;
        BlockState state = this.func_176223_P()
                .func_206870_a(FACING, clickedFace)
                .func_206870_a(POWERED, false)
                .func_206870_a(ROTATED, false);
        BlockPos pos = context.func_195995_a();
        World world = context.func_195991_k();
        // The block above must be replaceable to hold the upper half
        Optional<DoubleBlockHalf> verticalTopHalf = Optional.ofNullable(
                world.func_180495_p(pos.func_177984_a()).func_196953_a(context) ? DoubleBlockHalf.LOWER : null);
        // The Optional only ever holds LOWER, so any state returned here is the lower half; the
        // upper half is written afterwards in the placed-by hook.
        if (!verticalTopHalf.isPresent()) return null;
        return state.func_206870_a(HALF, verticalTopHalf.get());
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (!world.field_72995_K) {
            BlockPos upperPos = pos.func_177984_a();
            // POWERED is set to false here as well, so the upper half never starts powered even if
            // the passed state was.
            world.func_180501_a(upperPos, state.func_206870_a(HALF, DoubleBlockHalf.UPPER).func_206870_a(POWERED, false), 3);
            world.func_184138_a(pos, state, state, 3);
        }
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (!world.field_72995_K) {
            // Finds the partner half: one block above for LOWER, one block below for UPPER.
            BlockPos otherPos = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER ? pos.func_177984_a() : pos.func_177977_b();
            // The block check makes sure only a remaining partner of this type is replaced, so an
            // unrelated block at otherPos is left alone.
            if (world.func_180495_p(otherPos).func_203425_a(this)) {
                world.func_180501_a(otherPos, Blocks.field_150350_a.func_176223_P(), 35);
            }
        }
        super.func_176208_a(world, pos, state, player);
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block type changes; state-only changes, such as toggling POWERED,
        // keep the tile entity and its field.
        if (!state.func_203425_a(newState.func_177230_c())) {
            try {
                // Both halves resolve to the lower position, because only the lower half owns a
                // tile entity.
                BlockPos lowerPos = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER ? pos : pos.func_177977_b();
                if (world != null) {
                    TileEntity te = world.func_175625_s(lowerPos);
                    if (te instanceof PhyslerEntityTile) {
                        ((PhyslerEntityTile) te).clearField(state.func_177229_b(FACING), getUpperDirection(state), PhyslerEntityTile.MAX_DISTANCE);
                    }
                }
            } catch (Exception e) {}
            // The catch absorbs any exception from clearField, so this super call still runs.
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    private VoxelShape calculateShape(BlockState state) {
        Direction facing = state.func_177229_b(FACING);
        boolean lower = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;
        // Coordinates are in sixteenths of a block. The lower half spans y 1–16 and the upper half
        // y 0–15, so the pair runs from 1 to 31 and leaves one unit clear at each end.
        double minY = lower ? 1 : 0;
        double maxY = lower ? 16 : 15;

        switch (facing) {
            // Facing NORTH, the post is 3 wide (x 6.5–9.5) and 5 deep (z 11–16), set against the
            // south edge; the other cases rotate this box.
            case NORTH: return func_208617_a(6.5, minY, 11, 9.5, maxY, 16);
            case SOUTH: return func_208617_a(6.5, minY, 0, 9.5, maxY, 5);
            case WEST: return func_208617_a(11, minY, 6.5, 16, maxY, 9.5);
            case EAST: return func_208617_a(0, minY, 6.5, 5, maxY, 9.5);
            // Reached only for UP or DOWN, which placement never sets.
            default: return func_208617_a(6.5, minY, 11, 9.5, maxY, 16);
        }
    }

    private VoxelShape getFieldShape(BlockState state) {
        Direction facing = state.func_177229_b(FACING);
        switch (facing) {
            // The field covers z 0–11, exactly the depth the NORTH body leaves free, so body plus
            // field fill the whole block depth at full height.
            case NORTH: return func_208617_a(6.5, 0, 0, 9.5, 16, 11);
            case SOUTH: return func_208617_a(6.5, 0, 5, 9.5, 16, 16);
            case WEST: return func_208617_a(0, 0, 6.5, 11, 16, 9.5);
            case EAST: return func_208617_a(5, 0, 6.5, 16, 16, 9.5);
            default: return func_208617_a(6.5, 0, 0, 9.5, 16, 11);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState s, IBlockReader r, BlockPos p, ISelectionContext c) {
        return calculateShape(s);
    }

    @Override
    public VoxelShape func_220071_b(BlockState s, IBlockReader r, BlockPos p, ISelectionContext c) {
        VoxelShape body = calculateShape(s);
        if (s.func_177229_b(POWERED)) {
            // When powered, the field blocks everything except players
            if (c.getEntity() instanceof PlayerEntity) return body;
            return VoxelShapes.func_197872_a(body, getFieldShape(s));
        }
        return body;
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Only the lower half gets a tile entity, which is why removal and clearField both look up
        // the lower position.
        return state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return ModTileEntities.PHYSLER_EMITTER.get().func_200968_a();
    }

    /**
     * Both of these return constants and ignore state and position.
     */
    @Deprecated
    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) { return 1.0F; }
    @Deprecated
    @Override
    public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) { return 0; }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, ROTATED, POWERED, HALF);
    }
}
