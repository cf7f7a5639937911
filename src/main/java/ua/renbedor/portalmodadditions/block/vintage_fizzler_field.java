/*
 * Defines the field block that fills the space between emitters. It is a two-half block described
 * by AXIS (the line it runs along), ROTATED and HALF, and uses the emitter's upper-direction
 * table. It is always active, so any entity whose box touches its slab is fizzled on the server,
 * just as the emitter does it. It survives only while both neighbours along AXIS are matching
 * field blocks or an emitter facing back at it. Otherwise it turns to air, and the neighbour
 * updates this causes let the break run down the line.
 */
package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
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
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.blocks.DoubleBlock;
import net.portalmod.common.entities.Fizzleable;
import net.portalmod.common.sorted.fizzler.Fizzler;
import net.portalmod.common.sorted.portalgun.PortalGun;
import net.portalmod.core.math.Mat4;
import net.portalmod.core.math.Vec3;
import net.portalmod.core.math.VoxelShapeGroup;

import ua.renbedor.portalmodadditions.init.ModBlocks;

public class vintage_fizzler_field extends DoubleBlock implements Fizzler {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.field_208148_A;
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");

    public vintage_fizzler_field(AbstractBlock.Properties properties) {
        // Blocks no movement, is non-solid, has hardness -1 so it cannot be mined, has blast
        // resistance 3600000 and drops nothing.
        super(properties.func_200942_a().func_226896_b_().func_200948_a(-1, 3600000).func_222380_e());
        this.func_180632_j(this.field_176227_L.func_177621_b()
            .func_206870_a(AXIS, Direction.Axis.X)
            .func_206870_a(ROTATED, false)
            .func_206870_a(HALF, DoubleBlockHalf.LOWER));
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(AXIS, ROTATED, HALF);
    }

    /**
     * Same table as the emitter's getUpperDirection, but keyed on AXIS instead of the facing's
     * axis.
     */
    public Direction getUpperDirection(BlockState state) {
        Direction.Axis axis = state.func_177229_b(AXIS);
        boolean rotated = state.func_177229_b(ROTATED);
        if(axis == Direction.Axis.Y) {
            return rotated ? Direction.EAST : Direction.SOUTH;
        }
        else if(axis == Direction.Axis.X) {
            return rotated ? Direction.SOUTH : Direction.UP;
        }
        else {
            return rotated ? Direction.EAST : Direction.UP;
        }
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader level, BlockPos pos, ISelectionContext context) {
        // The outline is just the slab; there is no collision, because the block properties
        // disable movement blocking.
        return this.getFieldShape(state);
    }

    public VoxelShape getFieldShape(BlockState state) {
        // A 2-pixel slab at x 7 to 9 spanning the whole block, turned about the block centre. AXIS
        // X adds a quarter turn about Y, AXIS Y a quarter turn about X, and ROTATED a further
        // quarter turn about Z. It is rebuilt on every call.
        VoxelShapeGroup group = new VoxelShapeGroup.Builder().add(7, 0, 0, 9, 16, 16).build();
        Direction.Axis axis = state.func_177229_b(AXIS);
        boolean rotated = state.func_177229_b(ROTATED);
        Mat4 matrix = Mat4.identity().translate(new Vec3(0.5));
        if(axis == Direction.Axis.X) matrix.rotateDeg(Vector3f.field_229181_d_, 90);
        if(axis == Direction.Axis.Y) matrix.rotateDeg(Vector3f.field_229179_b_, 90);
        if(rotated) matrix.rotateDeg(Vector3f.field_229183_f_, 90);
        return group.transform(matrix.translate(new Vec3(-0.5))).getShape();
    }

    @Override
    public boolean isInsideField(AxisAlignedBB box, BlockPos pos, BlockState state) {
        // Unlike the emitter there is no ACTIVE check, so the block's presence alone makes it
        // fizzle.
        return this.getFieldShape(state).func_197752_a().func_186670_a(pos).func_72326_a(box);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        // Uses the emitter's exclusive order: players, then Fizzleable entities, then dropped
        // items; all others are untouched.
        if(world.field_72995_K) return;
        if(this.isInsideField(entity.func_174813_aQ(), pos, state)) {
            if(entity instanceof PlayerEntity) {
                PlayerEntity p = (PlayerEntity) entity;
                p.getPersistentData().func_74757_a("reset_portals", true);
                PortalGun.fizzleGunsInInventory(p);
            }
            else if(entity instanceof Fizzleable) {
                ((Fizzleable) entity).onTouchingFizzler();
            }
            else if(entity instanceof ItemEntity) {
                entity.func_70106_y();
            }
        }
    }

    @Override
    public boolean isActive(BlockState state) {
        return true;
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        if(world.field_72995_K) return;
        // Checks both neighbours along AXIS, the positive side first. If either fails, this block
        // becomes air, and that update starts the same check in the next block.
        Direction facing = Direction.func_211699_a(state.func_177229_b(AXIS), Direction.AxisDirection.POSITIVE);
        if(!this.isValidConnection(state, world.func_180495_p(pos.func_177972_a(facing)), facing)
       || !this.isValidConnection(state, world.func_180495_p(pos.func_177972_a(facing.func_176734_d())), facing.func_176734_d())) 
            world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    public boolean isValidConnection(BlockState state, BlockState neighbor, Direction direction) {
        // A field neighbour must match AXIS, ROTATED and HALF, so the line stays one consistent
        // two-block sheet.
        if(neighbor.func_177230_c() instanceof vintage_fizzler_field) {
            return neighbor.func_177229_b(AXIS) == state.func_177229_b(AXIS) && neighbor.func_177229_b(ROTATED) == state.func_177229_b(ROTATED) && neighbor.func_177229_b(HALF) == state.func_177229_b(HALF);
        }
        else if(neighbor.func_177230_c() == ModBlocks.VINTAGE_FIZZLER_EMITTER.get()) {
            // An emitter must face back at this block: one east of the field, reached by EAST, has
            // to face WEST. Any other block fails.
            return neighbor.func_177229_b(BlockStateProperties.field_208155_H) == direction.func_176734_d();
        }
        return false;
    }
}
