/*
 * A thin plane block that entities pass through and that damages players on contact. Players get
 * an empty outline, and collision is empty for everyone. AXIS together with ROTATED chooses which
 * of three planes through the block centre forms the outline for non-player contexts.
 */
package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class Laser_fieldBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;

    public Laser_fieldBlock() {
        // Movement is not blocked, hardness -1 stops mining from breaking it, and the very large
        // resistance holds against explosions.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151579_a).func_200942_a().func_200948_a(-1.0F, 3600000.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_());
        this.func_180632_j(field_176227_L.func_177621_b().func_206870_a(AXIS, Direction.Axis.X).func_206870_a(ROTATED, false)
                .func_206870_a(HALF, DoubleBlockHalf.LOWER));
    }

    @Deprecated
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Players cannot target or outline the field. Other contexts, including those with no
        // entity, get the thin plane.
        if (context.getEntity() instanceof PlayerEntity) {
            return VoxelShapes.func_197880_a();
        } else {
            Direction.Axis axis = state.func_177229_b(AXIS);
            boolean rotated = state.func_177229_b(ROTATED);
            // Each plane is 0.1 thick, centred at 0.45 to 0.55, in block fractions. With Y,
            // rotated gives an x slab and otherwise a z slab. With Z, rotated is horizontal and
            // otherwise an x slab. With X, rotated is horizontal and otherwise a z slab.
            if (axis == Direction.Axis.Y) {

                return rotated ? VoxelShapes.func_197873_a(0.45, 0, 0, 0.55, 1, 1) : VoxelShapes.func_197873_a(0, 0, 0.45, 1, 1, 0.55);

            } else if (axis == Direction.Axis.Z) {
                return rotated ? VoxelShapes.func_197873_a(0, 0.45, 0, 1, 0.55, 1) : VoxelShapes.func_197873_a(0.45, 0, 0, 0.55, 1, 1);
            } else {
                return rotated ? VoxelShapes.func_197873_a(0, 0.45, 0, 1, 0.55, 1) : VoxelShapes.func_197873_a(0, 0, 0.45, 1, 1, 0.55);
            }
        }
    }

    @Deprecated
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Nothing collides with the field, so harm comes only from the contact handler below.
        return VoxelShapes.func_197880_a();
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        // Only on the server, and only players take damage: 20 points on each contact call.
        if (!world.field_72995_K && entity instanceof PlayerEntity) {
            entity.func_70097_a(DamageSource.field_76376_m, 20.0F);
        }

        super.func_196262_a(state, world, pos, entity);
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(AXIS, ROTATED, HALF);
    }
}
