/*
 * Drives a two-block-tall laser field emitter on the server. Each tick it scans along its facing
 * for a matching partner emitter, reads the antline indicators beside it, and switches both
 * emitters and the field blocks between them on or off. distanceToOtherSide supplies the partner
 * distance. setActive and setField use that distance to place or clear field blocks at offsets 1
 * to distance minus 1, and updateSingleEmitterHalf flips the ACTIVE property on each emitter half.
 * Positions are counted from the emitter's lower half, so a tile at the upper half resolves to the
 * same base first.
 */
package ua.renbedor.portalmodadditions.tileentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.indicator.IndicatorActivated;
import net.portalmod.common.sorted.antline.indicator.IndicatorInfo;

import ua.renbedor.portalmodadditions.block.ErodedLaserField_Emitter;
import ua.renbedor.portalmodadditions.block.Laser_fieldBlock;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

public class ErodedLaserEmitterTile extends TileEntity implements ITickableTileEntity, IndicatorActivated {
    
    /**
     * Scan range in blocks for a partner. Clearing with this value removes offsets 1 to 15,
     * because setField stops before the distance.
     */
    public static final int MAX_DISTANCE = 16;

    public ErodedLaserEmitterTile() {
        super(ModTileEntities.ERODED_LASER_EMITTER.get());
    }

    /**
     * Runs only on the server and only once the tile is in a world; clients see the results
     * through block updates.
     */
    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        handleAntlineActivation();
    }

    private void handleAntlineActivation() {
        World world = this.field_145850_b;
        BlockState state = this.func_195044_w();
        BlockPos pos = this.func_174877_v();

        // The block may have been replaced while the tile still ticks, and reading emitter
        // properties from another block's state would throw.
        if (!(state.func_177230_c() instanceof ErodedLaserField_Emitter)) return;

        boolean activated = state.func_177229_b(ErodedLaserField_Emitter.ACTIVE);
        Direction facing = state.func_177229_b(ErodedLaserField_Emitter.FACING);
        // The upper half is not assumed to be straight up; the block derives its direction from
        // the state.
        Direction upDirection = ((ErodedLaserField_Emitter) state.func_177230_c()).getUpperDirection(state);

        int dist = distanceToOtherSide(facing, upDirection);
        if (dist == 0) {
            // With no partner, the field is cleared over MAX_DISTANCE up to the first emitter,
            // because the old partner distance is no longer known, and only our own halves go off;
            // the far emitter goes off when the field block in front of it is removed.
            setField(false, MAX_DISTANCE, facing, upDirection);
            setActive(false, 0, facing, upDirection);
            return;
        }

        List<BlockPos> myIndicators = getIndicatorPositions(state, world, pos);
        IndicatorInfo myIndicatorInfo = IndicatorActivated.checkPositions(world, myIndicators);

        // With indicators present, the pair follows them: it is on only when checkPositions
        // reports all of them activated, and setActive runs only on a change, so field blocks are
        // not rewritten every tick. Without indicators the emitter turns itself on and is never
        // turned off here while a partner stays in range.
        if (myIndicatorInfo.hasIndicators) {
            if (myIndicatorInfo.allIndicatorsActivated != activated) {
                setActive(myIndicatorInfo.allIndicatorsActivated, dist, facing, upDirection);
            }
        } else if (!activated) {
            setActive(true, dist, facing, upDirection);
        }
    }

    /**
     * Field blocks are placed or cleared before the emitter halves change. The partner found
     * distance blocks ahead of our lower half is switched too, so both ends end up with the same
     * ACTIVE value. A distance of 0 touches only our own halves and no field cells.
     */
    public void setActive(boolean active, int distance, Direction facing, Direction upDirection) {
        BlockState currentState = this.func_195044_w();
        BlockPos currentBasePos = this.func_174877_v();
        
        // Normalise to the lower half so the offsets match distanceToOtherSide, which also
        // measures from the lower half.
        if (currentState.func_177229_b(ErodedLaserField_Emitter.HALF) == DoubleBlockHalf.UPPER) {
            currentBasePos = currentBasePos.func_177972_a(upDirection.func_176734_d());
        }
        BlockPos currentUpperPos = currentBasePos.func_177972_a(upDirection);

        setField(active, distance, facing, upDirection);

        // обновляем основную часть эмиттера (нижнюю и верхнюю)
        updateSingleEmitterHalf(currentBasePos, active);
        updateSingleEmitterHalf(currentUpperPos, active);

        if (distance > 0) {
            BlockPos oppositeBasePos = currentBasePos.func_177967_a(facing, distance);
            BlockPos oppositeUpperPos = oppositeBasePos.func_177972_a(upDirection);
            updateSingleEmitterHalf(oppositeBasePos, active);
            updateSingleEmitterHalf(oppositeUpperPos, active);
        }
    }

    /**
     * Writes only when the target is an emitter whose ACTIVE value differs, so repeated calls with
     * the same value cause no block updates. Flag 3 notifies neighbours and clients, and the
     * block's own updateAllNeighbors is called afterwards.
     */
    private void updateSingleEmitterHalf(BlockPos pos, boolean active) {
        if (field_145850_b == null) return;
        BlockState state = field_145850_b.func_180495_p(pos);
        if (state.func_177230_c() instanceof ErodedLaserField_Emitter) {
            if (state.func_177229_b(ErodedLaserField_Emitter.ACTIVE) != active) {
                BlockState newState = state.func_206870_a(ErodedLaserField_Emitter.ACTIVE, active);
                field_145850_b.func_180501_a(pos, newState, 3); // Уведомляет соседей
                ((ErodedLaserField_Emitter)state.func_177230_c()).updateAllNeighbors(field_145850_b, pos, newState);
            }
        }
    }

    /**
     * Fills or clears the cells strictly between the emitters along facing: the lower cell at base
     * level and the upper cell one step along upDirection. For example, a partner at distance 5
     * gives a field at offsets 1 to 4, and a distance of 0 or 1 runs no iterations.
     */
    public void setField(boolean active, int distance, Direction facing, Direction upDirection) {
        BlockState emitterState = this.func_195044_w();
        if (!(emitterState.func_177230_c() instanceof ErodedLaserField_Emitter)) return;

        // ROTATED is copied onto each field block so that it matches the emitter's orientation.
        boolean rotated = emitterState.func_177229_b(ErodedLaserField_Emitter.ROTATED);
        BlockPos basePos = this.func_174877_v();
        
        // Находим нижнюю позицию самого эмиттера для отсчета
        if (emitterState.func_177229_b(ErodedLaserField_Emitter.HALF) == DoubleBlockHalf.UPPER) {
            basePos = basePos.func_177972_a(upDirection.func_176734_d());
        }

        // Начинаем заполнять с блока, который находится сразу за эмиттером (i = 1)
        for (int i = 1; i < distance; i++) {
            BlockPos currentFieldPos = basePos.func_177967_a(facing, i);
            BlockPos upperFieldPos = currentFieldPos.func_177972_a(upDirection);

            if (active) {
                // Создаем "палку" поля
                BlockState laserField = ModBlocks.LASER_FIELD.get().func_176223_P()
                    .func_206870_a(Laser_fieldBlock.ROTATED, rotated)
                    .func_206870_a(Laser_fieldBlock.AXIS, facing.func_176740_k());

                // Устанавливаем нижнюю и верхнюю части
                field_145850_b.func_180501_a(currentFieldPos, laserField.func_206870_a(Laser_fieldBlock.HALF, DoubleBlockHalf.LOWER), 2);
                // Placement overwrites the cell whatever it holds, and flag 2 sends the change to
                // clients without notifying neighbours; clearing below uses flag 3 instead.
                field_145850_b.func_180501_a(upperFieldPos, laserField.func_206870_a(Laser_fieldBlock.HALF, DoubleBlockHalf.UPPER), 2);
            } else {
                // Уничтожаем блоки поля своей оси до первого эмиттера, так что поля других пар остаются;
                // соседи уведомляются, так что дальний эмиттер тоже выключается.
                BlockState lowerCell = field_145850_b.func_180495_p(currentFieldPos);
                if (lowerCell.func_177230_c() instanceof ErodedLaserField_Emitter) break;
                // Only field blocks on this pair's axis, or air, are removed, so field cells on
                // another axis and solid blocks stay. The upper cell is still handled when the
                // lower one was kept.
                if ((lowerCell.func_203425_a(ModBlocks.LASER_FIELD.get()) && lowerCell.func_177229_b(Laser_fieldBlock.AXIS) == facing.func_176740_k()) || lowerCell.func_196958_f()) field_145850_b.func_180501_a(currentFieldPos, Blocks.field_150350_a.func_176223_P(), 3);
                // Читаем верхнюю клетку после удаления нижней, которое могло убрать и её.
                BlockState upperCell = field_145850_b.func_180495_p(upperFieldPos);
                if ((upperCell.func_203425_a(ModBlocks.LASER_FIELD.get()) && upperCell.func_177229_b(Laser_fieldBlock.AXIS) == facing.func_176740_k()) || upperCell.func_196958_f()) field_145850_b.func_180501_a(upperFieldPos, Blocks.field_150350_a.func_176223_P(), 3);
            }
        }
    }

    /**
     * Walks from our lower half up to MAX_DISTANCE cells along direction and returns the offset of
     * a valid partner, or 0 otherwise. A partner needs the same ROTATED value, its lower half
     * exactly in line with ours, an emitter upper half one step along our upDirection, and a
     * FACING opposite to ours. For example, our lower half at x=0 facing east with a partner's
     * lower half at x=5 facing west returns 5.
     */
    public int distanceToOtherSide(Direction direction, Direction upDirection) {
        BlockState state = this.func_195044_w();
        if (!(state.func_177230_c() instanceof ErodedLaserField_Emitter)) return 0;

        BlockPos basePos = this.func_174877_v();
        if (state.func_177229_b(ErodedLaserField_Emitter.HALF) == DoubleBlockHalf.UPPER) {
            basePos = basePos.func_177972_a(upDirection.func_176734_d());
        }
        boolean ourRotated = state.func_177229_b(ErodedLaserField_Emitter.ROTATED);

        for (int i = 1; i <= MAX_DISTANCE; i++) {
            BlockPos checkPosLower = basePos.func_177967_a(direction, i);
            BlockState targetStateLower = field_145850_b.func_180495_p(checkPosLower);

            if (targetStateLower.func_177230_c() instanceof ErodedLaserField_Emitter) {
                if (targetStateLower.func_177229_b(ErodedLaserField_Emitter.ROTATED) != ourRotated) {
                    return 0;
                }
                BlockPos targetBasePos = checkPosLower;
                if (targetStateLower.func_177229_b(ErodedLaserField_Emitter.HALF) == DoubleBlockHalf.UPPER) {
                    Direction targetUp = ((ErodedLaserField_Emitter)targetStateLower.func_177230_c()).getUpperDirection(targetStateLower);
                    targetBasePos = targetBasePos.func_177972_a(targetUp.func_176734_d());
                }
                // Hitting the partner's upper half first means the two emitters are offset along
                // the up axis, so the scan rejects the pair instead of searching past it.
                if (!targetBasePos.equals(checkPosLower)) return 0; 

                BlockState lowerTargetState = field_145850_b.func_180495_p(targetBasePos);
                BlockState upperTargetState = field_145850_b.func_180495_p(targetBasePos.func_177972_a(upDirection));

                if (lowerTargetState.func_177230_c() instanceof ErodedLaserField_Emitter &&
                    upperTargetState.func_177230_c() instanceof ErodedLaserField_Emitter &&
                    lowerTargetState.func_177229_b(ErodedLaserField_Emitter.HALF) == DoubleBlockHalf.LOWER &&
                    upperTargetState.func_177229_b(ErodedLaserField_Emitter.HALF) == DoubleBlockHalf.UPPER &&
                    lowerTargetState.func_177229_b(ErodedLaserField_Emitter.FACING) == direction.func_176734_d()) {
                    return i;
                }
                // Any other emitter in the way ends the search, so a pair never reaches past a
                // third emitter.
                return 0;
            }

            BlockPos checkPosUpper = checkPosLower.func_177972_a(upDirection);
            BlockState upperState = field_145850_b.func_180495_p(checkPosUpper);
            // An obstacle in either the lower or the upper row breaks the line. An existing field
            // on this axis and in the matching half lets the scan pass, so an active pair keeps
            // its distance.
            if (isBlockingFieldAtHalf(targetStateLower, direction, DoubleBlockHalf.LOWER) ||
                isBlockingFieldAtHalf(upperState, direction, DoubleBlockHalf.UPPER)) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * A field block blocks unless it lies on the same axis and in the expected half. Any other
     * block blocks unless it is air or its material is replaceable.
     */
    private boolean isBlockingFieldAtHalf(BlockState state, Direction direction, DoubleBlockHalf expectedHalf) {
        if (state.func_203425_a(ModBlocks.LASER_FIELD.get())) {
            return state.func_177229_b(Laser_fieldBlock.AXIS) != direction.func_176740_k() ||
                   state.func_177229_b(Laser_fieldBlock.HALF) != expectedHalf;
        }
        return !state.func_196958_f() && !state.func_185904_a().func_76222_j();
    }

    /**
     * Returns eight spots: the cells on both sides of pos and the cells one step along up from
     * those, plus the same four shifted one step backwards. The side axis is the cross product of
     * up and backwards; for example, up (0,1,0) and backwards south (0,0,1) give (1,0,0), which is
     * east.
     */
    public List<BlockPos> getIndicatorPositions(BlockState state, World world, BlockPos pos) {
        // A non-emitter state yields an empty list, so there are no positions to check.
        if (!(state.func_177230_c() instanceof ErodedLaserField_Emitter)) return new ArrayList<>();
        Direction up = ((ErodedLaserField_Emitter)state.func_177230_c()).getUpperDirection(state);
        Direction backwards = state.func_177229_b(ErodedLaserField_Emitter.FACING).func_176734_d();
        Vector3i perpendicular = up.func_176730_m().func_177955_d(backwards.func_176730_m());
        Direction side = Direction.func_218383_a(perpendicular.func_177958_n(), perpendicular.func_177956_o(), perpendicular.func_177952_p());
        
        return new ArrayList<>(Arrays.asList(
            pos.func_177972_a(side),
            pos.func_177972_a(side).func_177972_a(up),
            pos.func_177972_a(side.func_176734_d()),
            pos.func_177972_a(side.func_176734_d()).func_177972_a(up),
            pos.func_177972_a(backwards).func_177972_a(side),
            pos.func_177972_a(backwards).func_177972_a(side).func_177972_a(up),
            pos.func_177972_a(backwards).func_177972_a(side.func_176734_d()),
            pos.func_177972_a(backwards).func_177972_a(side.func_176734_d()).func_177972_a(up)
        ));
    }
    
    /**
     * On removal, the partner distance is measured from this tile's cached block state. Without a
     * partner, a full-range sweep clears any leftover field. Only the partner's halves are
     * switched off here, since this emitter is going away.
     */
    @Override
    public void func_145843_s() {
        BlockState state = this.func_195044_w();
        if (state.func_177230_c() instanceof ErodedLaserField_Emitter) {
            Direction facing = state.func_177229_b(ErodedLaserField_Emitter.FACING);
            Direction upDirection = ((ErodedLaserField_Emitter) state.func_177230_c()).getUpperDirection(state);
            int distance = distanceToOtherSide(facing, upDirection);
            
            setField(false, distance > 0 ? distance : MAX_DISTANCE, facing, upDirection);
            
            if (distance > 0) {
                BlockPos basePos = this.field_174879_c;
                if (state.func_177229_b(ErodedLaserField_Emitter.HALF) == DoubleBlockHalf.UPPER) {
                    basePos = basePos.func_177972_a(upDirection.func_176734_d());
                }
                BlockPos oppositeBasePos = basePos.func_177967_a(facing, distance);
                BlockPos oppositeUpperPos = oppositeBasePos.func_177972_a(upDirection);
                updateSingleEmitterHalf(oppositeBasePos, false);
                updateSingleEmitterHalf(oppositeUpperPos, false);
            }
        }
        // Base removal runs last, after the world edits that depend on this tile's position and
        // state.
        super.func_145843_s();
    }
}
