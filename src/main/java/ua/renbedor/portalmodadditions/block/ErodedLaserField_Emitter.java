/*
 * Defines a two-part emitter block whose state holds a facing, a ROTATED flag, an ACTIVE flag and
 * the DoubleBlock half. Its shapes come from one template group built in block-local coordinates.
 * That group is moved by a matrix chosen from facing, ROTATED and half, and its "field" part is
 * also exposed on its own. While ACTIVE, a neighbor update checks the block in front with
 * isValidConnection and clears ACTIVE if they do not match. Placement, rotation and mirroring keep
 * HALF consistent with the positive-pointing direction from getUpperDirection.
 */
package ua.renbedor.portalmodadditions.block;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.blocks.DoubleBlock;
import net.portalmod.core.math.Mat4;
import net.portalmod.core.math.Vec3;
import net.portalmod.core.math.VoxelShapeGroup;
import net.portalmod.core.util.ModUtil;

import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

public class ErodedLaserField_Emitter extends DoubleBlock {
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
    public static final BooleanProperty ACTIVE = BooleanProperty.func_177716_a("active");

    public ErodedLaserField_Emitter(AbstractBlock.Properties properties) {
        super(properties);
        // Default state: facing NORTH, not rotated, inactive, lower half.
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(ROTATED, false).func_206870_a(ACTIVE, false).func_206870_a(DoubleBlock.HALF, DoubleBlockHalf.LOWER));
    }

    public VoxelShapeGroup getShapeGroup(BlockState state) {
        // Template shapes use one orientation: a base box at x 0..1, an "active" part that adds
        // the protruding pieces, and a "field" slab that spans the full width at z 7..9.
        VoxelShapeGroup.Builder builder = new VoxelShapeGroup.Builder();
        builder.add(0, 0, 3, 1, 16, 13);
        builder.addPart("active", VoxelShapes.func_197872_a(Block.func_208617_a(1, 0, 5, 3, 16, 11), Block.func_208617_a(1, 0, 6.5, 4.5, 15, 9.5)));
        builder.addPart("field", Block.func_208617_a(0, 0, 7, 16, 16, 9));

        VoxelShapeGroup group = builder.build();
        Direction facing = state.func_177229_b(FACING);
        boolean rotated = state.func_177229_b(ROTATED);
        boolean lower = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;

        // Translating by +0.5, rotating or scaling, and then translating by -0.5 makes every
        // transform pivot on the block centre instead of a corner.
        Mat4 matrix = Mat4.identity();
        matrix.translate(new Vec3(0.5));

        if(facing.func_176740_k() == Direction.Axis.Y) {
            matrix.rotateDeg(Vector3f.field_229183_f_, facing == Direction.UP ? 90 : -90);
            if(!rotated) {
                matrix.rotateDeg(Vector3f.field_229179_b_, facing == Direction.UP ? -90 : 90);
            }
            // Java binds == tighter than ^, so this is (!lower) XOR (facing is negative). For
            // example, UP on the lower half gives false^false, with no flip, while DOWN on the
            // lower half gives false^true, which mirrors it.
            if(!lower ^ facing.func_176743_c() == Direction.AxisDirection.NEGATIVE) {
                matrix.scale(1, -1, 1);
            }
        } else {
            // For example, a facing.func_176736_b() of 0 gives -90 degrees and 1 gives -180
            // degrees.
            int angle = facing.func_176736_b() * -90 - 90;
            matrix.rotateDeg(Vector3f.field_229181_d_, angle);
            if(rotated) {
                matrix.rotateDeg(Vector3f.field_229179_b_, -90);
                // Flips only when exactly one holds: X-axis facing or negative direction. An
                // X-axis negative facing gives true^true and stays unflipped, while a Z-axis
                // negative facing flips.
                if(facing.func_176740_k() == Direction.Axis.X ^ facing.func_176743_c() == Direction.AxisDirection.NEGATIVE) {
                    matrix.scale(1, -1, 1);
                }
            }
            // A second Y-mirror for the lower half combines with the one above, so a rotated
            // facing that was already flipped ends up unflipped on its lower half.
            if(lower) {
                matrix.scale(1, -1, 1);
            }
        }

        matrix.translate(new Vec3(-0.5));
        return group.transform(matrix);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader level, BlockPos pos, ISelectionContext context) {
        // The body uses the "active" variant only while ACTIVE; otherwise it uses the variant
        // named by the empty key.
        VoxelShape activeBody = getShapeGroup(state).getVariant(state.func_177229_b(ACTIVE) ? "active" : "");
        VoxelShape field = getFieldShape(state);

        // This is a reference comparison, so only that exact context instance gets the field slab
        // added to the body.
        if(context == ISelectionContext.func_216377_a()) {
            return VoxelShapes.func_197872_a(activeBody, field);
        }

        return activeBody;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // This shape never includes the field part, whatever the context.
        return getShapeGroup(state).getVariant(state.func_177229_b(ACTIVE) ? "active" : "");
    }

    public VoxelShape getFieldShape(BlockState state) {
        return getShapeGroup(state).getPart("field");
    }

    @Override
    public Direction getUpperDirection(BlockState state) {
        // The results always point in a positive direction: Y facings give SOUTH or EAST when
        // rotated, X facings give UP or SOUTH, and Z facings give UP or EAST. This matches the
        // directions placement measures HALF against.
        Direction.Axis axis = state.func_177229_b(FACING).func_176740_k();
        boolean rotated = state.func_177229_b(ROTATED);

        if(axis == Direction.Axis.Y) {
            return rotated ? Direction.EAST : Direction.SOUTH;
        } else if(axis == Direction.Axis.X) {
            return rotated ? Direction.SOUTH : Direction.UP;
        }

        return rotated ? Direction.EAST : Direction.UP;
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        // Only when world.field_72995_K is false, the state is ACTIVE and the entity is a
        // LivingEntity does this apply 20 damage of DamageSource.field_76376_m; the superclass
        // call still runs in every case.
        if(!world.field_72995_K && state.func_177229_b(ACTIVE) && entity instanceof LivingEntity) {
            entity.func_70097_a(DamageSource.field_76376_m, 20);
        }

        super.func_196262_a(state, world, pos, entity);
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if(state.func_177229_b(ACTIVE)) {
            Direction direction = state.func_177229_b(FACING);
            // Reads only the single block one step along FACING.
            BlockState neighbor = world.func_180495_p(pos.func_177972_a(direction));
            if(!isValidConnection(state, neighbor)) {
                // Clearing ACTIVE and then notifying the surrounding blocks lets them rerun their
                // own checks against the new inactive state.
                this.setBlockStateValue(ACTIVE, false, state, world, pos);
                this.updateAllNeighbors(world, pos, state);
            }
        }
    }

    /**
     * Accepts a LASER_FIELD whose AXIS, ROTATED and HALF match this block. It also accepts another
     * emitter with opposite facing, the same HALF and ROTATED, that is itself ACTIVE. Any other
     * block returns false.
     */
    public boolean isValidConnection(BlockState state, BlockState neighbor) {
        if(neighbor.func_203425_a(ModBlocks.LASER_FIELD.get())) {
            return neighbor.func_177229_b(Laser_fieldBlock.AXIS) == state.func_177229_b(FACING).func_176740_k() &&
                    neighbor.func_177229_b(Laser_fieldBlock.ROTATED) == state.func_177229_b(ROTATED) &&
                    neighbor.func_177229_b(Laser_fieldBlock.HALF) == state.func_177229_b(HALF);
        }

        if(neighbor.func_177230_c() instanceof ErodedLaserField_Emitter) {
            return neighbor.func_177229_b(FACING) == state.func_177229_b(FACING).func_176734_d() &&
                    neighbor.func_177229_b(HALF) == state.func_177229_b(HALF) &&
                    neighbor.func_177229_b(ROTATED) == state.func_177229_b(ROTATED) &&
                    neighbor.func_177229_b(ACTIVE);
        }

        return false;
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction clickedFace = context.func_196000_l();
        BlockState state = this.func_176223_P().func_206870_a(FACING, clickedFace);

        if (clickedFace.func_176740_k() == Direction.Axis.Y) {
            // On a top or bottom face, ROTATED is set when context.func_195992_f() lies on the X
            // axis. HALF is then measured toward the positive end of that axis.
            boolean rotated = context.func_195992_f().func_176740_k() == Direction.Axis.X;
            Optional<DoubleBlockHalf> half = getPlacementHalf(context, Direction.func_211699_a(context.func_195992_f().func_176740_k(), Direction.AxisDirection.POSITIVE));
            // An empty result from getPlacementHalf cancels placement by returning null.
            if (!half.isPresent())
                return null;
            return state.func_206870_a(HALF, half.get()).func_206870_a(ROTATED, rotated);
        }

        PlayerEntity player = context.func_195999_j();
        boolean prefersHorizontal = player != null && player.func_225608_bj_(); // on shift, prefer horizontal placement
        Optional<DoubleBlockHalf> verticalTopHalf = getPlacementHalf(context, Direction.UP);
        Optional<DoubleBlockHalf> horizontalTopHalf = getPlacementHalf(context, Direction.func_211699_a(clickedFace.func_176746_e().func_176740_k(), Direction.AxisDirection.POSITIVE));

        // Placement fails only when neither orientation can yield a half.
        if (!verticalTopHalf.isPresent() && !horizontalTopHalf.isPresent())
            return null;

        // Sneaking with both orientations possible gives horizontal. Not sneaking with vertical
        // possible gives vertical. With vertical impossible it gives horizontal, which the check
        // above guarantees is present. ROTATED records the horizontal choice.
        boolean willBeHorizontal = (prefersHorizontal && horizontalTopHalf.isPresent()) || !verticalTopHalf.isPresent();
        return state.func_206870_a(HALF, willBeHorizontal ? horizontalTopHalf.get() : verticalTopHalf.get()).func_206870_a(ROTATED, willBeHorizontal);
    }

    @Override
    public boolean lookDirectionInfluencesLocation() {
        return true;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All four properties must be registered here, or setting them on a state fails.
        builder.func_206894_a(FACING, ROTATED, ACTIVE, HALF);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Of two emitters facing each other, exactly one faces a positive direction, so at most
        // one of them carries the tile entity, and only on its main half.
        return isMainBlock(state) && state.func_177229_b(FACING).func_176743_c() == Direction.AxisDirection.POSITIVE;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return hasTileEntity(state) ? ModTileEntities.ERODED_LASER_EMITTER.get().func_200968_a() : null;
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        Direction upperDirection = getUpperDirection(state);
        Direction facing = state.func_177229_b(FACING);

        // ROTATED toggles only when facing's axis passes func_200128_b and
        // ModUtil.getRotationAmount is odd.
        if(facing.func_176740_k().func_200128_b() && ModUtil.getRotationAmount(rotation) % 2 == 1) {
            state = state.func_235896_a_(ROTATED);
        }

        // HALF swaps when the rotated upper direction changes sign. For example, EAST rotated to
        // WEST turns negative, so the parts trade roles and the upper half stays on the positive
        // side.
        if(upperDirection.func_176743_c() != rotation.func_185831_a(upperDirection).func_176743_c()) {
            state = state.func_235896_a_(HALF);
        }

        // FACING is rotated last because the checks above must read the unrotated state.
        return state.func_206870_a(FACING, rotation.func_185831_a(facing));
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        Direction upperDirection = getUpperDirection(state);
        Direction facing = state.func_177229_b(FACING);

        // HALF swaps whenever the mirror moves the upper direction.
        if(mirror.func_185803_b(upperDirection) != upperDirection) {
            state = state.func_235896_a_(HALF);
        }

        if(mirror.func_185803_b(facing) != facing) {
            // A facing that the mirror changes is replaced by its opposite.
            state = state.func_206870_a(FACING, facing.func_176734_d());
        }

        return state;
    }

    @Override
    public void func_190948_a(ItemStack itemStack, @Nullable IBlockReader blockReader, List<ITextComponent> list, ITooltipFlag flag) {
        // The tooltip text comes only from the "eroded_laser_emitter" key; the stack and flag are
        // not read.
        ModUtil.addTooltip("eroded_laser_emitter", list);
    }
}
