// Stand-in for the parent mod net.portalmod's DoubleBlock: a two-cell block, only what this mod calls or overrides.
package net.portalmod.common.blocks;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.Property;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.portalmod.core.math.VoxelShapeGroup;

public abstract class DoubleBlock extends Block {
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;

    public DoubleBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    // Direction from the LOWER half to the UPPER half.
    public abstract Direction getUpperDirection(BlockState state);

    public boolean lookDirectionInfluencesLocation() {
        return false;
    }

    public boolean isMainBlock(BlockState state) {
        return state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;
    }

    public VoxelShapeGroup getShapeGroup(BlockState state) {
        return new VoxelShapeGroup.Builder().add(0, 0, 0, 16, 16, 16).build();
    }

    // LOWER if the cell along upDirection is free, else UPPER if the cell against it is, else empty.
    public Optional<DoubleBlockHalf> getPlacementHalf(BlockItemUseContext context, Direction upDirection) {
        BlockPos pos = context.func_195995_a();
        World world = context.func_195991_k();
        if (world.func_180495_p(pos.func_177972_a(upDirection)).func_196953_a(context)) return Optional.of(DoubleBlockHalf.LOWER);
        if (world.func_180495_p(pos.func_177972_a(upDirection.func_176734_d())).func_196953_a(context)) return Optional.of(DoubleBlockHalf.UPPER);
        return Optional.empty();
    }

    private BlockPos otherHalf(BlockState state, BlockPos pos) {
        Direction up = getUpperDirection(state);
        return pos.func_177972_a(isMainBlock(state) ? up : up.func_176734_d());
    }

    public void setBlockStateValue(BooleanProperty property, boolean value, BlockState state, World world, BlockPos pos) {
        setBlockStateValue(property, Boolean.valueOf(value), state, world, pos);
    }

    // Sets the value on this half and on the other half while it is still this block.
    public <T extends Comparable<T>> void setBlockStateValue(Property<T> property, T value, BlockState state, World world, BlockPos pos) {
        BlockPos other = otherHalf(state, pos);
        world.func_180501_a(pos, state.func_206870_a(property, value), 3);
        BlockState otherState = world.func_180495_p(other);
        if (otherState.func_203425_a(this)) world.func_180501_a(other, otherState.func_206870_a(property, value), 3);
    }

    public void updateAllNeighbors(World world, BlockPos pos, BlockState state) {
        world.func_195593_d(pos, this);
        world.func_195593_d(otherHalf(state, pos), this);
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        world.func_180501_a(otherHalf(state, pos), state.func_235896_a_(HALF), 3);
    }

    // When a half is replaced by another block, the other half goes too.
    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!newState.func_203425_a(this)) {
            BlockPos other = otherHalf(state, pos);
            BlockState otherState = world.func_180495_p(other);
            if (otherState.func_203425_a(this) && otherState.func_177229_b(HALF) != state.func_177229_b(HALF)) {
                world.func_180501_a(other, Blocks.field_150350_a.func_176223_P(), 35);
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }
}
