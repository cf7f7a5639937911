/*
 * Detects players and cubeEntity instances passing through a two-block field and then gives a
 * short timed signal. When such an entity touches either half, the entity's id and the lower
 * half's position form a key in a static map. The map records which side of the field's plane the
 * entity was first seen on. Once the entity shows up on the other side and still lies within the
 * span of both halves, each half is switched ACTIVE, a sound plays and a tick is scheduled that
 * turns the half off again. While ACTIVE, the block reports itself active to antlines and gives
 * signal strength 15.
 */
package ua.renbedor.portalmodadditions.block;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.portalmod.common.blocks.DoubleBlock;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;
import net.portalmod.core.init.SoundInit;
import net.portalmod.core.util.ModUtil;

import ua.renbedor.portalmodadditions.entity.cubeEntity;

public class LifeFormField extends DoubleBlock implements AntlineActivator, AntlineConnector {
    /**
     * The axis the field's plane is crossed along; a crossing is a change of the entity's side
     * along this axis.
     */
    public static final EnumProperty<Direction.Axis>
            AXIS = BlockStateProperties.field_208148_A;
    /**
     * ROTATED picks which in-plane direction the upper half extends in (see getUpperDirection);
     * ACTIVE is set on a crossing and cleared by the scheduled tick.
     */
    public static final BooleanProperty
            ROTATED = BooleanProperty.func_177716_a("rotated"),
            ACTIVE = BooleanProperty.func_177716_a("active");
    public static final IntegerProperty
            VARIANT = IntegerProperty.func_177719_a("variant", 0, 1);
    
    /**
     * Number of ticks between activateField and the scheduled tick that clears ACTIVE.
     */
    public static final int DEACTIVATION_DELAY = 30;

    // Identifies one entity crossing one field (by its lower half position)
    private static class TrackKey {
        final UUID entityId;
        final BlockPos lowerBlockPos;

        TrackKey(UUID entityId, BlockPos lowerBlockPos) {
            this.entityId = entityId;
            this.lowerBlockPos = lowerBlockPos;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TrackKey trackKey = (TrackKey) o;
            return entityId.equals(trackKey.entityId) && lowerBlockPos.equals(trackKey.lowerBlockPos);
        }

        @Override
        public int hashCode() {
            return Objects.hash(entityId, lowerBlockPos);
        }
    }

    /**
     * Shared by all instances of this block. The value is the side first seen: true means the
     * entity's coordinate was past the lower half's centre. An entry is removed only when a
     * crossing is detected or the field is found ACTIVE.
     */
    private static final Map<TrackKey, Boolean> trackMap = new HashMap<>();

    /**
     * The default state is an X-axis, unrotated, inactive lower half with VARIANT 0.
     */
    public LifeFormField() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151579_a)
                .func_200942_a().func_200948_a(-1.0F, 3600000.0F)
                .func_222380_e()
                .func_200947_a(SoundType.field_185852_e)
                .func_226896_b_());
        
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(AXIS, Direction.Axis.X)
                .func_206870_a(ROTATED, false)
                .func_206870_a(ACTIVE, false)
                .func_206870_a(HALF, DoubleBlockHalf.LOWER)
                .func_206870_a(VARIANT, 0));
    }

    @Override
    @Deprecated
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (world.field_72995_K) {
            return;
        }
        // Every other kind of entity is ignored and leaves no map entry.
        if (!(entity instanceof PlayerEntity) && !(entity instanceof cubeEntity)) {
            return;
        }
        BlockPos lowerPos = pos;
        BlockState lowerState = state;
        // A touch on the upper half is redirected to the lower half, one step against the upper
        // direction. If that position no longer holds this block, the touch is dropped. This keeps
        // a single key per entity and field.
        if (state.func_177229_b(HALF) == DoubleBlockHalf.UPPER) {
            lowerPos = pos.func_177972_a(getUpperDirection(state).func_176734_d());
            lowerState = world.func_180495_p(lowerPos);
            if (!lowerState.func_203425_a(this)) {
                return;
            }
        }
        TrackKey key = new TrackKey(entity.func_110124_au(), lowerPos);
        // While the field is ACTIVE, the entity's record is dropped, so a crossing begun during
        // the active period is not counted. Tracking restarts on the first touch after the field
        // turns off.
        if (lowerState.func_177229_b(ACTIVE)) {
            trackMap.remove(key);
            return;
        }
        Direction.Axis axis = lowerState.func_177229_b(AXIS);
        double entityX = entity.func_226277_ct_();
        double entityY = entity.func_226278_cu_();
        double entityZ = entity.func_226281_cx_();
        double blockCenterX = lowerPos.func_177958_n() + 0.5;
        double blockCenterY = lowerPos.func_177956_o() + 0.5;
        double blockCenterZ = lowerPos.func_177952_p() + 0.5;
        // For axis Y, the entity's vertical midpoint is compared. Example: a field on axis X at
        // x=10 has its centre at 10.5, so an entity at x=10.7 is on side true.
        boolean currentSide;
        if (axis == Direction.Axis.X) {
            currentSide = entityX > blockCenterX;
        } else if (axis == Direction.Axis.Z) {
            currentSide = entityZ > blockCenterZ;
        } else {
            currentSide = entityY + entity.func_213302_cg()/2 > blockCenterY;
        }
        // Touches on the same side as the stored one change nothing.
        if (!trackMap.containsKey(key)) {
            trackMap.put(key, currentSide);
        } else {
            boolean initialSide = trackMap.get(key);
            if (currentSide != initialSide) {
                // The entry is removed before the bounds check, so a crossing outside the bounds
                // is discarded too and must start over.
                trackMap.remove(key);
                // The bounds span both halves: the upper half lies one block along up, which is
                // always a positive direction. For example, an upright field at y=64 accepts an
                // entity whose feet are between 64 minus its height and 66.
                Direction up = getUpperDirection(lowerState);
                boolean inBounds = false;
                // The plane is y/z here. The term taken from up is 1 only on the axis the upper
                // half extends along, which widens the bound by one block there.
                if (axis == Direction.Axis.X) {
                    inBounds = 
                            entityY + entity.func_213302_cg() >= lowerPos.func_177956_o() && 
                            entityY <= lowerPos.func_177956_o() + 1 + up.func_96559_d() &&
                            entityZ >= lowerPos.func_177952_p() &&
                            entityZ <= lowerPos.func_177952_p() + 1 + up.func_82599_e();
                } else if (axis == Direction.Axis.Z) {
                    inBounds = 
                            entityX >= lowerPos.func_177958_n() &&
                            entityX <= lowerPos.func_177958_n() + 1 + up.func_82601_c() &&
                            entityY + entity.func_213302_cg() >= lowerPos.func_177956_o() &&
                            entityY <= lowerPos.func_177956_o() + 1 + up.func_96559_d();
                } else {
                    inBounds = 
                            entityX >= lowerPos.func_177958_n() &&
                            entityX <= lowerPos.func_177958_n() + 1 + up.func_82601_c() &&
                            entityZ >= lowerPos.func_177952_p() &&
                            entityZ <= lowerPos.func_177952_p() + 1 + up.func_82599_e();
                }

                // The upper half is re-read and is activated only if it is still this block. Each
                // half then schedules its own deactivation.
                if (inBounds) {
                    activateField(lowerState, world, lowerPos);
                    BlockPos upperPos = lowerPos.func_177972_a(up);
                    BlockState upperState = world.func_180495_p(upperPos);
                    if (upperState.func_203425_a(this)) {
                        activateField(upperState, world, upperPos);
                    }
                }
            }
        }
    }
    /**
     * Flag 3 is passed to the state write. The neighbour notification lets adjacent blocks pick up
     * the new signal.
     */
    private void activateField(BlockState state, World world, BlockPos pos) {
        world.func_180501_a(pos, state.func_206870_a(ACTIVE, true), 3);
        world.func_184133_a(null, pos, SoundInit.BUTTON_ACTIVATE.get(), SoundCategory.BLOCKS, 1.0F, ModUtil.randomSlightSoundPitch());
        world.func_205220_G_().func_205360_a(pos, this, DEACTIVATION_DELAY);
        world.func_195593_d(pos, this);
    }

    @Override
    @Deprecated
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
        if (state.func_177229_b(ACTIVE)) {
            world.func_180501_a(pos, state.func_206870_a(ACTIVE, false), 3);
            world.func_184133_a(null, pos, SoundInit.BUTTON_DEACTIVATE.get(), SoundCategory.BLOCKS, 1F, ModUtil.randomSlightSoundPitch());
            world.func_195593_d(pos, this);
        }
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(ACTIVE);
    }
    @Override
    public Direction getHorsedOn(BlockState state) {
        return Direction.DOWN;
    }
    @Override
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        return true;
    }
    @Deprecated
    public boolean func_149744_f(BlockState state) {
        return true;
    }
    @Deprecated
    public int func_180656_a(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        return blockState.func_177229_b(ACTIVE) ? 15 : 0;
    }
    @Deprecated
    public int func_176211_b(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        return this.func_180656_a(blockState, blockAccess, pos, side);
    }


    /**
     * Always returns a positive direction: axis Y gives SOUTH or EAST, axis X gives UP or SOUTH,
     * axis Z gives UP or EAST. ROTATED chooses the second of each pair. The crossing bounds rely
     * on this sign.
     */
    public Direction getUpperDirection(BlockState state) {
        Direction.Axis axis = state.func_177229_b(AXIS);
        boolean rotated = state.func_177229_b(ROTATED);
        if (axis == Direction.Axis.Y) {
            return rotated ? Direction.EAST : Direction.SOUTH;
        } else if (axis == Direction.Axis.X) {
            return rotated ? Direction.SOUTH : Direction.UP;
        } else { // Z
            return rotated ? Direction.EAST : Direction.UP;
        }
    }


    @Override
    @Deprecated
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197868_b();
    }
    @Override
    @Deprecated
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Each property set in the constructor or read in this class must be registered here.
        builder.func_206894_a(AXIS, ROTATED, ACTIVE, HALF, VARIANT);
    }
}
