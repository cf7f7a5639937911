/*
 * A field block whose collision depends on the entity asking: players get
 * VoxelShapes.func_197868_b, and any other entity gets func_197880_a. func_197880_a is also the
 * selection shape, whatever the entity. The properties set a light callback that always returns 15
 * and a predicate that returns false for every state and position. AXIS, ROTATED and HALF only
 * receive default values in this class.
 */
package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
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

public class PinkField extends Block {

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;

    public PinkField(AbstractBlock.Properties properties) {
        // These calls are chained onto the caller's properties, so the -1 and 3600000 values
        // replace whatever the caller set for the same setting.
        super(properties
                .func_200948_a(-1.0F, 3600000.0F)
                .func_222380_e()
                .func_226896_b_()
                .func_235828_a_((state, reader, pos) -> false)
                .func_235838_a_(s -> 15));
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(AXIS, Direction.Axis.X)
                .func_206870_a(ROTATED, false)
                .func_206870_a(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    public VoxelShape func_220053_a(BlockState s, IBlockReader r, BlockPos p, ISelectionContext c) {
        // The selection shape is the same one non-players collide with, so it never depends on the
        // entity.
        return VoxelShapes.func_197880_a();
    }

    @Override
    public VoxelShape func_220071_b(BlockState s, IBlockReader r, BlockPos p, ISelectionContext c) {
        // Only players collide with the field
        if (c.getEntity() instanceof PlayerEntity) return VoxelShapes.func_197868_b();
        return VoxelShapes.func_197880_a();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All three properties are registered here so the defaults set in the constructor have
        // properties to refer to.
        builder.func_206894_a(AXIS, ROTATED, HALF);
    }
}
