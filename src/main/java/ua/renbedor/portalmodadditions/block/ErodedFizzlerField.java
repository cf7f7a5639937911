/*
 * Defines the two-high field plane that a fizzler emitter spans: it has no collision and is always
 * active. Its thin outline shape is chosen from the facing axis and ROTATED. getFieldShape and
 * isInsideField reuse that outline, so detection follows the plane as drawn. On the server side,
 * any entity whose bounding box meets the plane is handled by type. Players get a "reset_portals"
 * flag and their portal guns fizzled, Fizzleable entities are notified, and dropped items are
 * deleted. The block always glows at light level 15.
 */
package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.blocks.DoubleBlock;
import net.portalmod.common.entities.Fizzleable;
import net.portalmod.common.sorted.fizzler.Fizzler;
import net.portalmod.common.sorted.portalgun.PortalGun;
import net.portalmod.core.math.VoxelShapeGroup;

@SuppressWarnings("deprecation")
public class ErodedFizzlerField extends DoubleBlock implements Fizzler {
    /**
     * These redeclare the state properties here so the block's own state container registers them;
     * the shape and detection code reads all three.
     */
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;
    public static final EnumProperty<Direction> FACING = BlockStateProperties.field_208155_H;



    public ErodedFizzlerField(AbstractBlock.Properties properties) {
        // Not solid and not blocking movement, so entities pass through and onEntityCollision is
        // where the field acts on them.
        super(properties.func_226896_b_().func_200942_a());
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(ROTATED, false)
                .func_206870_a(HALF, DoubleBlockHalf.LOWER)
                .func_206870_a(FACING, Direction.NORTH)
        );
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> container) {
        container.func_206894_a(ROTATED, HALF, FACING);
    }

    @Override
    public Direction getUpperDirection(BlockState blockState) {
        return Direction.UP;
    }

    @Override
    public boolean isActive(BlockState state) {
        return true;
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
        // Players get an empty outline, so they cannot target the field with the cursor.
        if (ctx.getEntity() instanceof PlayerEntity) {
            return VoxelShapes.func_197880_a();
        }

        // Every plane spans 2 pixels (0.4375..0.5625) through the block's middle; unrotated it
        // stands vertically, rotated it lies flat at mid-height.
        Direction facing = state.func_177229_b(FACING);
        boolean rotated = state.func_177229_b(ROTATED);
        Direction.Axis axis = facing.func_176740_k();

        if (axis == Direction.Axis.Y) {
            return rotated ? VoxelShapes.func_197873_a(0.4375d, 0.0d, 0.0d, 0.5625d, 1.0d, 1.0d) : VoxelShapes.func_197873_a(0.0d, 0.0d, 0.4375d, 1.0d, 1.0d, 0.5625d);
        } else if (axis == Direction.Axis.Z) {
            // Facing along Z, unrotated, gives the x-thin wall that spans the full z depth and
            // full height of the block.
            return rotated ? VoxelShapes.func_197873_a(0.0d, 0.4375d, 0.0d, 1.0d, 0.5625d, 1.0d) : VoxelShapes.func_197873_a(0.4375d, 0.0d, 0.0d, 0.5625d, 1.0d, 1.0d);
        } else {
            return rotated ? VoxelShapes.func_197873_a(0.0d, 0.4375d, 0.0d, 1.0d, 0.5625d, 1.0d) : VoxelShapes.func_197873_a(0.0d, 0.0d, 0.4375d, 1.0d, 1.0d, 0.5625d);
        }
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
        // An empty collision shape means nothing stands on or bumps into the field.
        return VoxelShapes.func_197880_a();
    }

    @Override
    public VoxelShape func_230322_a_(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    public VoxelShape getFieldShape(BlockState state) {
        VoxelShapeGroup.Builder builder = new VoxelShapeGroup.Builder();
        // The field is the 2-pixel plane of the outline for FACING and ROTATED, so detection
        // follows the field as drawn.
        builder.addPart("field", this.func_220053_a(state, null, null, ISelectionContext.func_216377_a()));
        return builder.build().getPart("field");
    }

    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public boolean isInsideField(AxisAlignedBB box, BlockPos pos, BlockState state) {
        // Unlike the emitter, there is no ACTIVE check here, matching isActive always returning
        // true.
        return this.getFieldShape(state).func_197752_a().func_186670_a(pos).func_72326_a(box);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        // Effects run only on the server; the client returns at once.
        if (world.field_72995_K)
            return;
        // The type checks are tested in order, so a player is handled as a player even if it also
        // matched a later type, and entities matching none are left alone.
        if (this.isInsideField(entity.func_174813_aQ(), pos, state)) {
            if (entity instanceof PlayerEntity) {
                PlayerEntity player = (PlayerEntity) entity;
                // The flag goes into the player's persistent data as a boolean, for other code to
                // read.
                player.getPersistentData().func_74757_a("reset_portals", true);
                PortalGun.fizzleGunsInInventory(player);
            }
            else if (entity instanceof Fizzleable) {
                ((Fizzleable)entity).onTouchingFizzler();
            }
            else if (entity instanceof ItemEntity) {
                // Dropped items are removed from the world outright, not pushed back.
                entity.func_70106_y();
            }
        }
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        // Full light regardless of state, since the field is always active.
        return 15;
    }
}
