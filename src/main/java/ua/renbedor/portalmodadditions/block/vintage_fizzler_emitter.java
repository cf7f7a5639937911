/*
 * Defines a two-block fizzler emitter. Its two halves share FACING, ROTATED and ACTIVE, and its
 * shape is rebuilt from those properties with a matrix each time one is needed. getUpperDirection
 * turns FACING's axis and ROTATED into the step from the lower half to the upper half. Placement,
 * neighbour updates, setBlockStateValue, rotate and mirror all use it to find the other half. Only
 * the lower half facing a positive direction holds a vintage_fizzler_emittertile: neighbour
 * changes on either half reach that tile's forceCheck, and replacing the block switches it off.
 * While ACTIVE, the field slab joins the outline and entities touching it are fizzled on the
 * server.
 */
package ua.renbedor.portalmodadditions.block;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.blocks.DoubleBlock;
import net.portalmod.common.entities.Fizzleable;
import net.portalmod.common.sorted.fizzler.Fizzler;
import net.portalmod.common.sorted.portalgun.PortalGun;
import net.portalmod.core.math.Mat4;
import net.portalmod.core.math.Vec3;
import net.portalmod.core.math.VoxelShapeGroup;
import net.portalmod.core.util.ModUtil;

import ua.renbedor.portalmodadditions.init.ModTileEntities;
import ua.renbedor.portalmodadditions.tileentity.vintage_fizzler_emittertile;

public class vintage_fizzler_emitter extends DoubleBlock implements Fizzler {
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    /**
     * Chooses between the two possible upper directions for a given facing axis, as tabled in
     * getUpperDirection.
     */
    public static final BooleanProperty ROTATED = BooleanProperty.func_177716_a("rotated");
    /**
     * Sets the light level to 15, adds the field to the outline and enables fizzling;
     * setBlockStateValue keeps it equal on both halves.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.func_177716_a("active");

    public vintage_fizzler_emitter(AbstractBlock.Properties properties) {
        // The properties argument is ignored: iron material, hardness 3.5, metal sounds and a
        // non-solid block are always used instead.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.5F).func_200947_a(SoundType.field_185852_e).func_226896_b_().func_235838_a_(state -> state.func_177229_b(ACTIVE) ? 15 : 0));
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(ROTATED, false)
                .func_206870_a(ACTIVE, false)
                .func_206870_a(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block itself changes, not when a property such as ACTIVE toggles, so
        // the tile is told to switch off only when the emitter is really gone.
        if(state.func_177230_c() != newState.func_177230_c()) {
            // Only the positive-facing lower half has a tile, so every other half skips this
            // branch.
            TileEntity tile = world.func_175625_s(pos);
            if(tile instanceof vintage_fizzler_emittertile) {
                vintage_fizzler_emittertile fizzlerTile = (vintage_fizzler_emittertile)tile;
                Direction facing = state.func_177229_b(FACING);
                Direction upDirection = getUpperDirection(state);
                int distance = fizzlerTile.distanceToOtherSide(facing, upDirection);
                // A measured distance of zero or less is replaced by MAX_DISTANCE before the call.
                fizzlerTile.setActive(false, distance > 0 ? distance : vintage_fizzler_emittertile.MAX_DISTANCE, facing, upDirection);
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Collision ignores ACTIVE, so entities only bump into the emitter body and can walk
        // through the field.
        return this.getShapeGroup(state).getVariant("active");
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        VoxelShape activeBody = this.getShapeGroup(state).getVariant("active");
        if(!state.func_177229_b(ACTIVE)) return activeBody;
        // The field is added only for the library's shared empty selection context; any
        // entity-specific context, such as a player's outline query, gets the body alone.
        if(context == ISelectionContext.func_216377_a()) {
            return VoxelShapes.func_197872_a(activeBody, this.getFieldShape(state));
        }
        return activeBody;
    }

    // Base shapes are oriented by facing, rotation and half
    public VoxelShapeGroup getShapeGroup(BlockState state) {
        // Built in pixel units for one reference orientation: the body hugs the x=0 face, and
        // "field" is a 2-pixel slab at z 7 to 9 spanning the full width. Nothing is cached, so
        // every shape or field query rebuilds and transforms the whole group.
        VoxelShapeGroup.Builder builder = new VoxelShapeGroup.Builder();
        builder.add(0, 0, 4, 2.5, 16, 12);
        builder.addPart("active", VoxelShapes.func_197872_a(
            Block.func_208617_a(1, 0, 5, 3, 16, 11), 
            Block.func_208617_a(1, 0, 6.5, 4.5, 15, 9.5)
        ));
        builder.addPart("field", Block.func_208617_a(0, 0, 7, 16, 16, 9));
        VoxelShapeGroup group = builder.build();

        Direction facing = state.func_177229_b(FACING);
        boolean rotated = state.func_177229_b(ROTATED);
        boolean lower = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;

        // The matrix pivots about the block centre: shift by +0.5, rotate and mirror, then shift
        // back by -0.5.
        Mat4 matrix = Mat4.identity().translate(new Vec3(0.5));
        if(facing.func_176740_k() == Direction.Axis.Y) {
            matrix.rotateDeg(Vector3f.field_229183_f_, facing == Direction.UP ? 90 : -90);
            if(!rotated) matrix.rotateDeg(Vector3f.field_229179_b_, facing == Direction.UP ? -90 : 90);
            // Because == binds tighter than ^, Y is mirrored when exactly one of "upper half" and
            // "facing DOWN" holds. Lower UP and upper DOWN keep the shape; upper UP and lower DOWN
            // flip it.
            if(!lower ^ facing.func_176743_c() == Direction.AxisDirection.NEGATIVE)
                matrix.scale(1, -1, 1);
        }
        else {
            // The horizontal index is 0 for SOUTH, 1 WEST, 2 NORTH and 3 EAST, giving -90, -180,
            // -270 and -360 degrees about Y.
            int angle = facing.func_176736_b() * -90 - 90;
            matrix.rotateDeg(Vector3f.field_229181_d_, angle);
            if(rotated) {
                matrix.rotateDeg(Vector3f.field_229179_b_, -90);
                // Mirrors for EAST (X axis, positive) and NORTH (Z axis, negative), and not for
                // WEST or SOUTH.
                if(facing.func_176740_k() == Direction.Axis.X ^ facing.func_176743_c() == Direction.AxisDirection.NEGATIVE) 
                    matrix.scale(1, -1, 1);
            }
            // The lower half is mirrored in Y after the rotation, so the two halves are vertical
            // reflections of each other.
            if(lower) matrix.scale(1, -1, 1);
        }
        matrix.translate(new Vec3(-0.5));
        return group.transform(matrix);
    }

    public boolean isActive(BlockState state) {
        return state.func_177229_b(ACTIVE);
    }

    public VoxelShape getFieldShape(BlockState state) {
        return this.getShapeGroup(state).getPart("field");
    }

    public boolean isInsideField(AxisAlignedBB box, BlockPos pos, BlockState state) {
        // Moves the field's bounding box to world space by pos and tests it against the entity
        // box; an inactive emitter never reports a hit.
        return state.func_177229_b(ACTIVE) && this.getFieldShape(state).func_197752_a().func_186670_a(pos).func_72326_a(box);
    }
    
    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        // Effects happen once, on the server side only.
        if(world.field_72995_K) return;
        if(state.func_177229_b(ACTIVE)) {
            if(this.isInsideField(entity.func_174813_aQ(), pos, state)) {
                // The branches are exclusive and checked in this order, so a player never takes
                // the Fizzleable path. Entities that match none of them are left alone.
                if(entity instanceof PlayerEntity) {
                    PlayerEntity p = (PlayerEntity) entity;
                    // Flags the player's persistent data with reset_portals and fizzles every
                    // portal gun they carry.
                    p.getPersistentData().func_74757_a("reset_portals", true);
                    PortalGun.fizzleGunsInInventory(p);
                }
                else if(entity instanceof Fizzleable) {
                    ((Fizzleable) entity).onTouchingFizzler();
                }
                else if(entity instanceof ItemEntity) {
                    // Dropped items are removed outright.
                    entity.func_70106_y();
                }
            }
        }
        super.func_196262_a(state, world, pos, entity);
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        super.func_220069_a(state, world, pos, blockIn, fromPos, isMoving);

        if(!world.field_72995_K) {
            // Either half can receive the update. An upper half steps against the upper direction
            // to reach the lower half, the only one that can hold the tile.
            BlockPos mainPos = state.func_177229_b(HALF) == DoubleBlockHalf.UPPER ? pos.func_177972_a(getUpperDirection(state).func_176734_d()) : pos;
            BlockState mainState = world.func_180495_p(mainPos);
            // Checking the block and hasTileEntity first skips negative-facing emitters and
            // positions that no longer hold this block.
            if(mainState.func_177230_c() == this && this.hasTileEntity(mainState)) {
                TileEntity te = world.func_175625_s(mainPos);
                if(te instanceof vintage_fizzler_emittertile) {
                    ((vintage_fizzler_emittertile)te).forceCheck();          
                }
            }
        }
    }

    /**
     * Sets one boolean property on both halves and does nothing if this half already holds the
     * value. The other half is one step along the upper direction from a lower half, or one step
     * against it from an upper half. It is changed only if it is still this block and differs.
     */
    public void setBlockStateValue(BooleanProperty property, boolean value, BlockState state, World world, BlockPos pos) {
        if(state.func_177229_b(property) != value) {
            world.func_180501_a(pos, state.func_206870_a(property, value), 2);

            Direction up = this.getUpperDirection(state);
            BlockPos otherHalfPos = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER ? pos.func_177972_a(up) : pos.func_177972_a(up.func_176734_d());
            BlockState otherHalfState = world.func_180495_p(otherHalfPos);
            if(otherHalfState.func_177230_c() == this && otherHalfState.func_177229_b(property) != value) {
                world.func_180501_a(otherHalfPos, otherHalfState.func_206870_a(property, value), 2);
            }
            // Flag 2 sends the change to clients without neighbour updates, so both halves are
            // re-sent explicitly; the other half only while it is still this block.
            world.func_184138_a(pos, state, state.func_206870_a(property, value), 2);
            if(otherHalfState.func_177230_c() == this)
                world.func_184138_a(otherHalfPos, otherHalfState, otherHalfState.func_206870_a(property, value), 2);
        }
    }

    /**
     * Returns the step from the lower half to the upper half, always a positive direction. For a Y
     * facing it is SOUTH, or EAST when rotated; for an X facing, UP or SOUTH; for a Z facing, UP
     * or EAST. For example, an emitter facing EAST without rotation has its upper half directly
     * above.
     */
    public Direction getUpperDirection(BlockState state) {
        Direction.Axis axis = state.func_177229_b(FACING).func_176740_k();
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

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction clickedFace = context.func_196000_l();
        // FACING is the clicked face, so the emitter points out of the surface it is placed
        // against.
        BlockState state = this.func_176223_P().func_206870_a(FACING, clickedFace);
        
        if(clickedFace.func_176740_k() == Direction.Axis.Y) {
            // On floors and ceilings the halves follow the player's horizontal facing axis.
            // Looking along X sets ROTATED, making the upper direction EAST; otherwise it is
            // SOUTH.
            boolean rotated = context.func_195992_f().func_176740_k() == Direction.Axis.X;
            Optional<DoubleBlockHalf> half = getPlacementHalf(context, Direction.func_211699_a(context.func_195992_f().func_176740_k(), Direction.AxisDirection.POSITIVE));
            // Returning null, as when no half fits, makes the library cancel the placement.
            if(!half.isPresent()) return null;
            return state.func_206870_a(HALF, half.get()).func_206870_a(ROTATED, rotated);
        }
        else {
            PlayerEntity player = context.func_195999_j();
            // A crouching player asks for the halves to lie side by side instead of stacked.
            boolean prefersHorizontal = player != null && player.func_225608_bj_();
            Optional<DoubleBlockHalf> verticalTopHalf = getPlacementHalf(context, Direction.UP);
            // The clockwise neighbour of the clicked face gives the horizontal axis along the
            // wall. Its positive direction matches getUpperDirection with ROTATED set: clicking a
            // NORTH face gives EAST.
            Optional<DoubleBlockHalf> horizontalTopHalf = getPlacementHalf(context, Direction.func_211699_a(clickedFace.func_176746_e().func_176740_k(), Direction.AxisDirection.POSITIVE));
            if(!verticalTopHalf.isPresent() && !horizontalTopHalf.isPresent()) return null;
            // The pair lies horizontally when the player crouches and there is room that way, or
            // when there is no room vertically; otherwise it stands upright with ROTATED false.
            boolean willBeHorizontal = (prefersHorizontal && horizontalTopHalf.isPresent()) || !verticalTopHalf.isPresent();
            return state
                .func_206870_a(HALF, willBeHorizontal ? horizontalTopHalf.get() : verticalTopHalf.get())
                .func_206870_a(ROTATED, willBeHorizontal);
        }
    }

    @Override
    public boolean lookDirectionInfluencesLocation() {
        return true;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, ROTATED, ACTIVE, HALF);
    }

    @Deprecated
    @Override
    public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos) {
        // Full ambient-occlusion brightness, so the emitter does not darken nearby faces.
        return 1.0F;
    }

    @Deprecated
    @Override
    public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
        // Zero opacity lets all light through.
        return 0;
    }

    // Only the main half facing a positive direction carries the tile entity
    @Override
    public boolean hasTileEntity(BlockState state) {
        return this.isMainBlock(state) && state.func_177229_b(FACING).func_176743_c() == Direction.AxisDirection.POSITIVE;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Creates the tile only where hasTileEntity allows; every other half gets null.
        return this.hasTileEntity(state) ? ModTileEntities.VINTAGE_FIZZLER_EMITTER.get().func_200968_a() : null;
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        // The upper direction comes from the state before rotation.
        Direction upper = this.getUpperDirection(state);
        Direction facing = state.func_177229_b(FACING);
        // For floor and ceiling facings, a quarter or three-quarter turn swaps the halves' axis
        // between X and Z, so ROTATED flips; a half turn keeps it.
        if(facing.func_176740_k().func_200128_b() && ModUtil.getRotationAmount(rotation) % 2 == 1) 
            state = state.func_235896_a_(ROTATED);
        // The upper direction must stay positive. If the rotation makes it negative, for example
        // SOUTH turned clockwise to WEST, the halves swap roles and HALF is cycled.
        if(upper.func_176743_c() != rotation.func_185831_a(upper).func_176743_c()) 
            state = state.func_235896_a_(HALF);
        return state.func_206870_a(FACING, rotation.func_185831_a(facing));
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        Direction upper = this.getUpperDirection(state);
        Direction facing = state.func_177229_b(FACING);
        // A mirror that reverses the upper direction swaps the halves, and one that reverses the
        // facing points it the other way. ROTATED is never touched, because a mirror keeps every
        // axis.
        if(mirror.func_185803_b(upper) != upper) {
            state = state.func_235896_a_(HALF);
        }
        if(mirror.func_185803_b(facing) != facing) { 
            state = state.func_206870_a(FACING, facing.func_176734_d());
        }
        return state;
    }

    @Override
    public void func_190948_a(ItemStack itemStack, @Nullable IBlockReader blockReader, List<ITextComponent> list, ITooltipFlag flag) {
        // The tooltip text comes from a shared helper keyed by the block's name.
        ModUtil.addTooltip("vintage_fizzler_emitter", list);
    }
}
