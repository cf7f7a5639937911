/*
 * Drives a fizzler field between two emitters that face each other and gates it by antline
 * indicators. A tick or forceCheck calls handleAntlineActivation. That method measures the
 * distance to a matching partner with distanceToOtherSide, collects the indicator positions around
 * both emitters, and asks IndicatorActivated.checkPositions whether all of them are lit. setActive
 * then places or removes field blocks through setField and switches ACTIVE on both halves of this
 * emitter and of its partner. No distance is stored: each check derives distance and activation
 * again from the world.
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

import ua.renbedor.portalmodadditions.block.vintage_fizzler_emitter;
import ua.renbedor.portalmodadditions.block.vintage_fizzler_field;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

/**
 * TileEntity для эмиттера Vintage Fizzler Field.
 */
public class vintage_fizzler_emittertile extends TileEntity implements ITickableTileEntity, IndicatorActivated {
    /**
     * Search and clear range in blocks. Turning the field off sweeps this range up to the first
     * emitter.
     */
    public static final int MAX_DISTANCE = 16;

    public vintage_fizzler_emittertile() {
        super(ModTileEntities.VINTAGE_FIZZLER_EMITTER.get());
    }

    @Override
    public void func_73660_a() {
        // Only the server side runs the check.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            BlockState state = this.func_195044_w();
            // While inactive the check runs on every tick. Once ACTIVE it runs only when the game
            // time is a multiple of 10, so a lost partner or a dimmed indicator is noticed within
            // 10 ticks.
            if (state.func_177230_c() instanceof vintage_fizzler_emitter &&
                    (!state.func_177229_b(vintage_fizzler_emitter.ACTIVE) || field_145850_b.func_82737_E() % 10L == 0L)) {
                this.handleAntlineActivation();
            }
        }
    }

    /**
     * Runs the same check at once instead of waiting for the tick schedule; it does nothing on the
     * client or without a world.
     */
    public void forceCheck() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            this.handleAntlineActivation();
        }
    }

    /**
     * Compares the wanted state with the current ACTIVE value and calls setActive only when they
     * differ, so an unchanged field is not rewritten on every check.
     */
    private void handleAntlineActivation() {
        World world = this.field_145850_b;
        BlockState state = this.func_195044_w();
        BlockPos pos = this.func_174877_v();

        if (!(state.func_177230_c() instanceof vintage_fizzler_emitter)) {
            return;
        }

        boolean activated = state.func_177229_b(vintage_fizzler_emitter.ACTIVE);
        Direction facing = state.func_177229_b(vintage_fizzler_emitter.FACING);
        Direction upDirection = ((vintage_fizzler_emitter) state.func_177230_c()).getUpperDirection(state);

        // Ищем расстояние до другого эмиттера
        int distance = this.distanceToOtherSide(facing, upDirection);
        // 0 means no partner, either because a wall came first or because nothing matched within
        // range.
        if (distance == 0) {
            // Если другой эмиттер не найден, выключаем поле (если включено)
            if (activated) {
                // Passing distance 0 makes setField sweep the full range and makes setActive find
                // the partner by a blind search, so its ACTIVE flag is cleared too.
                this.setActive(false, 0, facing, upDirection);
            }
            return;
        }

        // Позиция другого эмиттера
        BlockPos otherFizzlerPos = pos.func_177967_a(facing, distance);

        // Получаем все индикаторы
        List<BlockPos> indicatorPositions = this.getIndicatorPositions(state, world, pos);
        // Eight indicator positions from each end are judged together, so every indicator around
        // both emitters must be lit.
        BlockState otherState = world.func_180495_p(otherFizzlerPos);
        if (otherState.func_177230_c() instanceof vintage_fizzler_emitter) {
            // Добавляем индикаторы второго эмиттера
            indicatorPositions.addAll(this.getIndicatorPositions(otherState, world, otherFizzlerPos));
        }

        IndicatorInfo indicatorInfo = IndicatorActivated.checkPositions(world, indicatorPositions);
        if (!indicatorInfo.hasIndicators) {
            // Если индикаторов нет, безусловно включаем
            if (!activated) {
                this.setActive(true, distance, facing, upDirection);
            }
        } else {
            // Если ВСЕ индикаторы горят и поле выключено - включаем
            // Если НЕ ВСЕ горят и поле включено - выключаем
            if (indicatorInfo.allIndicatorsActivated != activated) {
                // Switches only on a mismatch, so a field that already matches its indicators is
                // not rewritten.
                this.setActive(indicatorInfo.allIndicatorsActivated, distance, facing, upDirection);
            }
        }
    }

    /**
     * Order: field blocks first, then this emitter's halves, then the partner's halves.
     */
    public void setActive(boolean active, int distance, Direction facing, Direction upDirection) {
        this.setField(active, distance, facing, upDirection);

        BlockPos currentPos = this.func_174877_v();
        BlockState currentState = this.field_145850_b.func_180495_p(currentPos);
        if (currentState.func_177230_c() instanceof vintage_fizzler_emitter) {
            updateBothHalves(currentPos, currentState, active, upDirection);
        }

        // With distance 0 the blind search ignores walls, so a partner behind a newly placed
        // obstruction is still switched off.
        int searchDistance = (distance > 0) ? distance : findOppositeEmitterBlindly(facing, upDirection);

        if (searchDistance > 0) {
            BlockPos oppositeEmitterPos = currentPos.func_177967_a(facing, searchDistance);
            BlockState oppositeEmitterState = this.field_145850_b.func_180495_p(oppositeEmitterPos);

            if (oppositeEmitterState.func_177230_c() instanceof vintage_fizzler_emitter) {
                updateBothHalves(oppositeEmitterPos, oppositeEmitterState, active, upDirection);
            }
        }
    }

    private void updateBothHalves(BlockPos pos, BlockState state, boolean active, Direction upDirection) {
        // The other half sits one step along upDirection from a lower half and one step against it
        // from an upper half.
        DoubleBlockHalf half = state.func_177229_b(vintage_fizzler_emitter.HALF);
        BlockPos partnerPos;

        if (half == DoubleBlockHalf.LOWER) {
            partnerPos = pos.func_177972_a(upDirection);
        } else {
            partnerPos = pos.func_177972_a(upDirection.func_176734_d());
        }

        BlockState partnerState = this.field_145850_b.func_180495_p(partnerPos);

        vintage_fizzler_emitter block = (vintage_fizzler_emitter) state.func_177230_c();
        // Both halves are set through the block's setBlockStateValue; the other half is skipped if
        // it is no longer an emitter.
        block.setBlockStateValue(vintage_fizzler_emitter.ACTIVE, active, state, this.field_145850_b, pos);

        if (partnerState.func_177230_c() instanceof vintage_fizzler_emitter) {
            block.setBlockStateValue(vintage_fizzler_emitter.ACTIVE, active, partnerState, this.field_145850_b, partnerPos);
        }
    }

    /**
     * Uses the same match as distanceToOtherSide (opposite facing, same up direction, same half)
     * but without the wall test, so it finds a partner through any blocks; it returns 0 if none
     * lies within MAX_DISTANCE.
     */
    private int findOppositeEmitterBlindly(Direction direction, Direction upDirection) {
        BlockState state = this.func_195044_w();
        DoubleBlockHalf myHalf = state.func_177229_b(vintage_fizzler_emitter.HALF);

        for (int i = 1; i <= MAX_DISTANCE; i++) {
            BlockPos targetPos = this.func_174877_v().func_177967_a(direction, i);
            BlockState targetState = this.field_145850_b.func_180495_p(targetPos);

            if (targetState.func_177230_c() instanceof vintage_fizzler_emitter) {
                Direction targetFacing = targetState.func_177229_b(vintage_fizzler_emitter.FACING);
                DoubleBlockHalf targetHalf = targetState.func_177229_b(vintage_fizzler_emitter.HALF);
                Direction targetUp = ((vintage_fizzler_emitter)targetState.func_177230_c()).getUpperDirection(targetState);

                if (targetFacing == direction.func_176734_d() &&
                        targetUp == upDirection &&
                        targetHalf == myHalf) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Создает или удаляет блоки поля между эмиттерами
     */
    public void setField(boolean active, int distance, Direction facing, Direction upDirection) {
        BlockState emitterState = this.func_195044_w();
        if (!(emitterState.func_177230_c() instanceof vintage_fizzler_emitter)) {
            return;
        }

        boolean rotated = emitterState.func_177229_b(vintage_fizzler_emitter.ROTATED);

        // Получаем базовую позицию (нижний блок эмиттера)
        BlockPos basePos = this.func_174877_v();
        // Offsets are taken from the lower half, so the two field rows come out the same whichever
        // half holds this tile entity.
        if (emitterState.func_177229_b(vintage_fizzler_emitter.HALF) == DoubleBlockHalf.UPPER) {
            basePos = basePos.func_177972_a(upDirection.func_176734_d());
        }

        // При выключении очищаем на полную дальность (до первого эмиттера)
        int loopDistance = active ? distance : MAX_DISTANCE;

        // When active, cells 1 to distance - 1 are filled: a partner at step 5 gives cells 1 to 4.
        // When inactive the loop covers steps 1 to 15, one less than MAX_DISTANCE.
        for (int i = 1; i < loopDistance; i++) {
            BlockPos currentFieldPos = basePos.func_177967_a(facing, i);
            BlockPos upperFieldPos = currentFieldPos.func_177972_a(upDirection);

            // Creating overwrites the span, which the partner search found clear in both rows.
            // Removing only ever replaces field blocks, up to the first emitter.
            if (active) {
                // СОЗДАЕМ ПОЛЕ
                BlockState fizzlerField = ModBlocks.VINTAGE_FIZZLER_FIELD.get().func_176223_P()
                        .func_206870_a(vintage_fizzler_field.ROTATED, rotated)
                        .func_206870_a(vintage_fizzler_field.AXIS, facing.func_176740_k());

                // Нижний блок
                this.field_145850_b.func_180501_a(
                        currentFieldPos,
                        fizzlerField.func_206870_a(vintage_fizzler_field.HALF, DoubleBlockHalf.LOWER),
                        2
                );

                // Верхний блок
                this.field_145850_b.func_180501_a(
                        upperFieldPos,
                        fizzlerField.func_206870_a(vintage_fizzler_field.HALF, DoubleBlockHalf.UPPER),
                        2
                );

            } else {
                // Only the lower row is tested for an emitter when deciding where the sweep ends.
                BlockState currentLower = this.field_145850_b.func_180495_p(currentFieldPos);
                // Очистка заканчивается на первом эмиттере: поле другой пары за ним остаётся
                if (currentLower.func_177230_c() instanceof vintage_fizzler_emitter) break;
                // Проверяем, что блок - наше поле
                if (currentLower.func_203425_a(ModBlocks.VINTAGE_FIZZLER_FIELD.get())) {
                    // Удаляем поле
                    this.field_145850_b.func_180501_a(currentFieldPos, Blocks.field_150350_a.func_176223_P(), 2);
                }
                // The upper row is cleared on its own, whatever the lower cell at this step held.
                BlockState currentUpper = this.field_145850_b.func_180495_p(upperFieldPos);
                if (currentUpper.func_203425_a(ModBlocks.VINTAGE_FIZZLER_FIELD.get())) {
                    this.field_145850_b.func_180501_a(upperFieldPos, Blocks.field_150350_a.func_176223_P(), 2);
                }
            }
        }
    }

    /**
     * Returns the step of the matching partner, or 0 when a non-replaceable, non-field block comes
     * first in either row or nothing lies within MAX_DISTANCE.
     */
    public int distanceToOtherSide(Direction direction, Direction upDirection) {
        // Returns 0 if this block is no longer an emitter.
        BlockState state = this.func_195044_w();
        if (!(state.func_177230_c() instanceof vintage_fizzler_emitter)) {
            return 0;
        }

        DoubleBlockHalf myHalf = state.func_177229_b(vintage_fizzler_emitter.HALF);

        for (int i = 1; i <= MAX_DISTANCE; i++) {
            BlockPos targetPos = this.func_174877_v().func_177967_a(direction, i);
            BlockState targetState = this.field_145850_b.func_180495_p(targetPos);

            if (targetState.func_177230_c() instanceof vintage_fizzler_emitter) {
                Direction targetFacing = targetState.func_177229_b(vintage_fizzler_emitter.FACING);
                DoubleBlockHalf targetHalf = targetState.func_177229_b(vintage_fizzler_emitter.HALF);
                Direction targetUp = ((vintage_fizzler_emitter)targetState.func_177230_c()).getUpperDirection(targetState);

                // The partner must face back along direction, share the up direction and be the
                // same half, so lower halves pair only with lower halves.
                if (targetFacing == direction.func_176734_d() &&
                        targetUp == upDirection &&
                        targetHalf == myHalf) {
                    return i;
                }
            }

            // Если блок не заменяемый и не наше поле, считаем его стеной, в обоих рядах поля
            BlockState otherRowState = this.field_145850_b.func_180495_p(targetPos.func_177972_a(myHalf == DoubleBlockHalf.LOWER ? upDirection : upDirection.func_176734_d()));
            if ((!targetState.func_185904_a().func_76222_j() && !targetState.func_203425_a(ModBlocks.VINTAGE_FIZZLER_FIELD.get()))
                    || (!otherRowState.func_185904_a().func_76222_j() && !otherRowState.func_203425_a(ModBlocks.VINTAGE_FIZZLER_FIELD.get()))) {
                return 0; // Нашли стену
            }
            // Если это наше поле или заменяемый блок, продолжаем искать
        }
        return 0; // Эмиттер не найден в радиусе
    }

    /**
     * Returns a new mutable list because handleAntlineActivation appends the partner's positions
     * to it; a state that is not an emitter gives an empty list.
     */
    public List<BlockPos> getIndicatorPositions(BlockState state, World world, BlockPos pos) {
        if (!(state.func_177230_c() instanceof vintage_fizzler_emitter)) {
            return new ArrayList<>();
        }
        Direction side;
        Direction up = ((vintage_fizzler_emitter)state.func_177230_c()).getUpperDirection(state);
        Direction backwards = state.func_177229_b(vintage_fizzler_emitter.FACING).func_176734_d();
        // side is the cross product of up and backwards, which is perpendicular to both. Example:
        // up UP (0,1,0) and backwards NORTH (0,0,-1) give (-1,0,0), which is WEST, so the
        // indicators sit west and east. The list holds both sides of pos and of the cell one step
        // along up, then the same four positions one step behind the emitter.
        Vector3i perpendicular = up.func_176730_m().func_177955_d(backwards.func_176730_m());
        side = Direction.func_218383_a(perpendicular.func_177958_n(), perpendicular.func_177956_o(), perpendicular.func_177952_p());

        // Координаты всех 8 индикаторов вокруг блока эмиттера
        return new ArrayList<>(Arrays.asList(
                // По бокам
                pos.func_177972_a(side), pos.func_177972_a(side).func_177972_a(up),
                pos.func_177972_a(side.func_176734_d()), pos.func_177972_a(side.func_176734_d()).func_177972_a(up),

                // Сзади по бокам
                pos.func_177972_a(backwards).func_177972_a(side), pos.func_177972_a(backwards).func_177972_a(side).func_177972_a(up),
                pos.func_177972_a(backwards).func_177972_a(side.func_176734_d()), pos.func_177972_a(backwards).func_177972_a(side.func_176734_d()).func_177972_a(up)
        ));
    }

    @Override
    public void func_145843_s() {
        // Убираем поле при удалении TileEntity
        BlockState state = this.func_195044_w();
        if (state.func_177230_c() instanceof vintage_fizzler_emitter) {
            Direction facing = state.func_177229_b(vintage_fizzler_emitter.FACING);
            Direction upDirection = ((vintage_fizzler_emitter) state.func_177230_c()).getUpperDirection(state);
            // Uses the inactive sweep, so only field blocks are removed and ACTIVE flags on the
            // partner are not changed.
            this.setField(false, MAX_DISTANCE, facing, upDirection);
        }
        super.func_145843_s();
    }
}
