/*
 * Runs the server-side logic of a two-block-tall emitter that links to a matching emitter facing
 * it within 16 blocks, fills the corridor between them with two-high field blocks, and toggles a
 * laser state each time a player walks into that corridor. Each tick, distanceToOtherSide finds
 * the partner, checkPlayersOnLine scans the corridor, and setEmitterStates and setField write the
 * CONNECTED/ACTIVE properties and field blocks only when they differ from the emitter's current
 * state. When the link breaks, or this tile entity is removed, clearField strips the field and the
 * partner is reset. The laser state is saved to NBT and sent to clients through the update packet.
 */
package ua.renbedor.portalmodadditions.tileentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.indicator.IndicatorActivated;

import ua.renbedor.portalmodadditions.block.LifeFormField;
import ua.renbedor.portalmodadditions.block.LifeFormSensor_Emitter;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

public class LifeFormSensorEmitterTileEntity extends TileEntity implements ITickableTileEntity, IndicatorActivated {
    /**
     * Farthest block offset searched for a partner, so field cells run at most from offset 1 to
     * 15.
     */
    public static final int MAX_DISTANCE = 16;
    /**
     * Player presence seen on the previous tick, used to detect entries; it is not saved, so after
     * a reload a player already inside toggles the laser once more.
     */
    private boolean wasPlayerInside = false;
    /**
     * Current laser state for this emitter; the only value written to and read from NBT.
     */
    private boolean laserActiveState = false;

    public LifeFormSensorEmitterTileEntity() {
        super(ModTileEntities.LIFEFORM_SENSOR_EMITTER.get());
    }

    @Override
    public void func_73660_a() {
        // Block and field changes are made only on the logical server.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        BlockState state = func_195044_w();
        if (!(state.func_177230_c() instanceof LifeFormSensor_Emitter)) return;

        Direction facing = state.func_177229_b(LifeFormSensor_Emitter.FACING);
        Direction upDirection = ((LifeFormSensor_Emitter)state.func_177230_c()).getUpperDirection(state);
        // Zero means no valid partner; otherwise it is the offset of the partner's lower half
        // along facing.
        int distance = distanceToOtherSide(facing, upDirection);

        if (distance == 0) {
            clearField(facing, upDirection);
            // The emitter states are rewritten only if something is still set, which avoids a
            // block update every unlinked tick.
            if (state.func_177229_b(LifeFormSensor_Emitter.CONNECTED) || state.func_177229_b(LifeFormSensor_Emitter.ACTIVE)) {
                setEmitterStates(false, false, 0, facing, upDirection);
            }
            // Resetting here means a player already standing in the corridor when a link forms
            // counts as a fresh entry, and every emitter of a re-formed link starts with the laser
            // off, as a newly placed one does.
            wasPlayerInside = false;
            laserActiveState = false;
            return;
        }


        boolean isPlayerInsideNow = checkPlayersOnLine(facing, upDirection, distance);
        boolean currentConnected = state.func_177229_b(LifeFormSensor_Emitter.CONNECTED);

        // Toggle the laser each time a player enters the field
        if (isPlayerInsideNow && !wasPlayerInside) {
            laserActiveState = !laserActiveState;
        }
        // Remembering the last reading makes a player who stays inside for many ticks toggle the
        // laser only once; leaving and re-entering toggles it again.
        wasPlayerInside = isPlayerInsideNow;

        // Emitters and field are rewritten only when this emitter is unlinked or its ACTIVE
        // property lags the laser state, so the field is refreshed only on a change, not each
        // tick.
        if (!currentConnected || state.func_177229_b(LifeFormSensor_Emitter.ACTIVE) != laserActiveState) {
            setEmitterStates(true, laserActiveState, distance, facing, upDirection);
            setField(laserActiveState, distance, facing, upDirection);
        }
    }

    /**
     * Returns true if any player's bounding box touches the two-high corridor between this emitter
     * and its partner.
     */
    private boolean checkPlayersOnLine(Direction facing, Direction upDirection, int distance) {
        if (field_145850_b == null) return false;

        BlockPos basePos = func_174877_v();
        // Positions are measured from the lower half, so an upper-half tile entity steps down one
        // block against the up direction first.
        if (func_195044_w().func_177229_b(LifeFormSensor_Emitter.HALF) == DoubleBlockHalf.UPPER) {
            basePos = basePos.func_177972_a(upDirection.func_176734_d());
        }

        BlockPos startField = basePos.func_177967_a(facing, 1);
        // With distance 5 the box runs from offset 1 to offset 4 along facing and up one block,
        // covering exactly the field cells.
        BlockPos endField = basePos.func_177967_a(facing, distance - 1).func_177967_a(upDirection, 1);

        // Block coordinates are corner positions, so the larger corner gets +1 on each axis to
        // take in the whole far block.
        AxisAlignedBB scanArea = new AxisAlignedBB(
                Math.min(startField.func_177958_n(), endField.func_177958_n()),
                Math.min(startField.func_177956_o(), endField.func_177956_o()),
                Math.min(startField.func_177952_p(), endField.func_177952_p()),
                Math.max(startField.func_177958_n(), endField.func_177958_n()) + 1,
                Math.max(startField.func_177956_o(), endField.func_177956_o()) + 1,
                Math.max(startField.func_177952_p(), endField.func_177952_p()) + 1
        );

        return !field_145850_b.func_217357_a(PlayerEntity.class, scanArea).isEmpty();
    }

    /**
     * Writes CONNECTED and ACTIVE to both halves of this emitter and, if distance is positive, to
     * both halves of the partner found at that offset.
     */
    public void setEmitterStates(boolean connected, boolean active, int distance, Direction facing, Direction upDirection) {
        BlockState currentState = func_195044_w();
        BlockPos currentBasePos = func_174877_v();

        if (currentState.func_177229_b(LifeFormSensor_Emitter.HALF) == DoubleBlockHalf.UPPER) {
            currentBasePos = currentBasePos.func_177972_a(upDirection.func_176734_d());
        }
        // The upper half is always one block along the up direction from the lower half, whichever
        // half holds this tile entity.
        BlockPos currentUpperPos = currentBasePos.func_177972_a(upDirection);

        updateSingleEmitterHalf(currentBasePos, connected, active);
        updateSingleEmitterHalf(currentUpperPos, connected, active);

        // With distance 0 there is no known partner, so only this emitter is changed.
        if (distance > 0) {
            BlockPos oppositeBasePos = currentBasePos.func_177967_a(facing, distance);
            BlockPos oppositeUpperPos = oppositeBasePos.func_177972_a(upDirection);

            updateSingleEmitterHalf(oppositeBasePos, connected, active);
            updateSingleEmitterHalf(oppositeUpperPos, connected, active);
        }
        // Marks this tile entity as changed so it gets saved.
        func_70296_d();
    }

    /**
     * Sets the two properties on one emitter block if it is still an emitter and at least one
     * property differs; other blocks are left alone.
     */
    private void updateSingleEmitterHalf(BlockPos pos, boolean connected, boolean active) {
        if (field_145850_b == null) return;
        BlockState state = field_145850_b.func_180495_p(pos);
        if (state.func_177230_c() instanceof LifeFormSensor_Emitter) {
            if (state.func_177229_b(LifeFormSensor_Emitter.CONNECTED) != connected || state.func_177229_b(LifeFormSensor_Emitter.ACTIVE) != active) {
                BlockState newState = state.func_206870_a(LifeFormSensor_Emitter.CONNECTED, connected)
                        .func_206870_a(LifeFormSensor_Emitter.ACTIVE, active);
                // Flag 3 notifies neighbours and sends the change to clients.
                field_145850_b.func_180501_a(pos, newState, 3);
                field_145850_b.func_184138_a(pos, state, newState, 3);
                ((LifeFormSensor_Emitter)state.func_177230_c()).updateAllNeighbors(field_145850_b, pos, newState);
            }
        }
    }

    /**
     * Places lower and upper field blocks at each offset from 1 to distance - 1, so the two
     * emitter columns themselves are never overwritten.
     */
    public void setField(boolean active, int distance, Direction facing, Direction upDirection) {
        BlockState emitterState = func_195044_w();
        if (!(emitterState.func_177230_c() instanceof LifeFormSensor_Emitter)) return;

        boolean rotated = emitterState.func_177229_b(LifeFormSensor_Emitter.ROTATED);
        // VARIANT mirrors ACTIVE as 1 or 0.
        int variant = active ? 1 : 0;

        BlockPos basePos = func_174877_v();
        if (emitterState.func_177229_b(LifeFormSensor_Emitter.HALF) == DoubleBlockHalf.UPPER) {
            basePos = basePos.func_177972_a(upDirection.func_176734_d());
        }

        // With distance 1 the emitters touch and the loop places nothing.
        for(int i = 1; i < distance; i++) {
            BlockPos currentFieldPos = basePos.func_177967_a(facing, i);
            BlockPos upperFieldPos = currentFieldPos.func_177972_a(upDirection);

            BlockState oldLower = field_145850_b.func_180495_p(currentFieldPos);
            BlockState oldUpper = field_145850_b.func_180495_p(upperFieldPos);

            // Each field block takes its axis from facing and its ROTATED value from this emitter,
            // which distanceToOtherSide also checks against the partner and field cells.
            BlockState lifeFieldLOWER = ModBlocks.LIFEFORM_FIELD.get().func_176223_P()
                    .func_206870_a(LifeFormField.ROTATED, rotated)
                    .func_206870_a(LifeFormField.AXIS, facing.func_176740_k())
                    .func_206870_a(LifeFormField.HALF, DoubleBlockHalf.LOWER)
                    .func_206870_a(LifeFormField.ACTIVE, active)
                    .func_206870_a(LifeFormField.VARIANT, variant);

            BlockState lifeFieldUPPER = lifeFieldLOWER.func_206870_a(LifeFormField.HALF, DoubleBlockHalf.UPPER);

            // Existing field blocks are replaced only if their ACTIVE differs; any other block in
            // the cell is replaced, which distanceToOtherSide limits to air or replaceable
            // material.
            if (!oldLower.func_203425_a(ModBlocks.LIFEFORM_FIELD.get()) ||
                    oldLower.func_177229_b(LifeFormField.ACTIVE) != active) {
                field_145850_b.func_180501_a(currentFieldPos, lifeFieldLOWER, 3);
                field_145850_b.func_184138_a(currentFieldPos, oldLower, lifeFieldLOWER, 3);
                field_145850_b.func_195593_d(currentFieldPos, lifeFieldLOWER.func_177230_c());
                // The cell and all six neighbours get a neighbour update so blocks reacting to the
                // field see the change.
                for(Direction dir : Direction.values()) {
                    field_145850_b.func_195593_d(currentFieldPos.func_177972_a(dir), lifeFieldLOWER.func_177230_c());
                }
            }

            if (!oldUpper.func_203425_a(ModBlocks.LIFEFORM_FIELD.get()) ||
                    oldUpper.func_177229_b(LifeFormField.ACTIVE) != active) {
                field_145850_b.func_180501_a(upperFieldPos, lifeFieldUPPER, 3);
                field_145850_b.func_184138_a(upperFieldPos, oldUpper, lifeFieldUPPER, 3);
                field_145850_b.func_195593_d(upperFieldPos, lifeFieldUPPER.func_177230_c());
                for(Direction dir : Direction.values()) {
                    field_145850_b.func_195593_d(upperFieldPos.func_177972_a(dir), lifeFieldUPPER.func_177230_c());
                }
            }
        }
    }

    public void clearField(Direction facing, Direction upDirection) {
        BlockState emitterState = func_195044_w();
        if (!(emitterState.func_177230_c() instanceof LifeFormSensor_Emitter)) return;

        BlockPos basePos = func_174877_v();
        if (emitterState.func_177229_b(LifeFormSensor_Emitter.HALF) == DoubleBlockHalf.UPPER) {
            basePos = basePos.func_177972_a(upDirection.func_176734_d());
        }
        // Only field blocks on this emitter's axis are removed, so other blocks placed in the
        // corridor and crossing fields survive. The bound matches the farthest field cell for the
        // maximum distance, but the sweep stops at the first emitter, so another pair's field
        // beyond it stays.
        for (int i = 1; i < MAX_DISTANCE; i++) {
            BlockPos currentFieldPos = basePos.func_177967_a(facing, i);
            BlockPos upperFieldPos = currentFieldPos.func_177972_a(upDirection);
            BlockState lowerCell = field_145850_b.func_180495_p(currentFieldPos);
            if (lowerCell.func_177230_c() instanceof LifeFormSensor_Emitter) break;

            if (lowerCell.func_203425_a(ModBlocks.LIFEFORM_FIELD.get()) && lowerCell.func_177229_b(LifeFormField.AXIS) == facing.func_176740_k()) {
                field_145850_b.func_180501_a(currentFieldPos, Blocks.field_150350_a.func_176223_P(), 3);
            }
            // Read after the lower cell's removal, which may have taken the upper half with it.
            BlockState upperCell = field_145850_b.func_180495_p(upperFieldPos);
            if (upperCell.func_203425_a(ModBlocks.LIFEFORM_FIELD.get()) && upperCell.func_177229_b(LifeFormField.AXIS) == facing.func_176740_k()) {
                field_145850_b.func_180501_a(upperFieldPos, Blocks.field_150350_a.func_176223_P(), 3);
            }
        }
    }

    /**
     * Walks up to MAX_DISTANCE blocks along direction from this emitter's lower half and returns
     * the offset of a valid partner, or 0 at the first blocking cell, a mismatched emitter, or if
     * none is found.
     */
    public int distanceToOtherSide(Direction direction, Direction upDirection) {
        BlockState state = func_195044_w();
        if (!(state.func_177230_c() instanceof LifeFormSensor_Emitter)) return 0;
        BlockPos basePos = func_174877_v();
        if (state.func_177229_b(LifeFormSensor_Emitter.HALF) == DoubleBlockHalf.UPPER) {
            basePos = basePos.func_177972_a(upDirection.func_176734_d());
        }
        boolean ourRotated = state.func_177229_b(LifeFormSensor_Emitter.ROTATED);

        for(int i = 1; i <= MAX_DISTANCE; i++) {
            BlockPos checkPosLower = basePos.func_177967_a(direction, i);
            BlockState targetStateLower = field_145850_b.func_180495_p(checkPosLower);
            if (targetStateLower.func_177230_c() instanceof LifeFormSensor_Emitter) {
                // A partner whose ROTATED differs ends the search with no link, as does any
                // emitter met before a blocking check.
                if (targetStateLower.func_177229_b(LifeFormSensor_Emitter.ROTATED) != ourRotated)
                    return 0;
                BlockPos targetBasePos = checkPosLower;
                if (targetStateLower.func_177229_b(LifeFormSensor_Emitter.HALF) == DoubleBlockHalf.UPPER) {
                    Direction targetUp = ((LifeFormSensor_Emitter)targetStateLower.func_177230_c()).getUpperDirection(targetStateLower);
                    targetBasePos = targetBasePos.func_177972_a(targetUp.func_176734_d());
                }
                // The opposite emitter must be reached at its lower half
                if (!targetBasePos.equals(checkPosLower))
                    return 0;
                BlockState lowerTargetState = field_145850_b.func_180495_p(targetBasePos);
                BlockState upperTargetState = field_145850_b.func_180495_p(targetBasePos.func_177972_a(upDirection));
                // Both halves must be present in the expected order and the partner must face
                // back, the opposite of direction, to form a link.
                if (lowerTargetState.func_177230_c() instanceof LifeFormSensor_Emitter &&
                        upperTargetState.func_177230_c() instanceof LifeFormSensor_Emitter &&
                        lowerTargetState.func_177229_b(LifeFormSensor_Emitter.HALF) == DoubleBlockHalf.LOWER &&
                        upperTargetState.func_177229_b(LifeFormSensor_Emitter.HALF) == DoubleBlockHalf.UPPER &&
                        lowerTargetState.func_177229_b(LifeFormSensor_Emitter.FACING) == direction.func_176734_d()) {
                    return i;
                }
                // Any other emitter met in the line blocks the link instead of being skipped.
                return 0;
            }
            BlockPos checkPosUpper = checkPosLower.func_177972_a(upDirection);
            BlockState upperState = field_145850_b.func_180495_p(checkPosUpper);
            // Cells with no emitter are checked in both rows; one blocker anywhere cuts the link.
            if (isBlockingFieldAtHalf(targetStateLower, direction, DoubleBlockHalf.LOWER) ||
                    isBlockingFieldAtHalf(upperState, direction, DoubleBlockHalf.UPPER)) {
                return 0;
            }
        }
        // No partner within MAX_DISTANCE, e.g. one 17 blocks away, also counts as no link.
        return 0;
    }


    /**
     * Decides whether a cell at the given half stops the corridor: a field block blocks unless it
     * lies on the same axis and has the expected half, and any other block blocks unless it is air
     * or of replaceable material.
     */
    private boolean isBlockingFieldAtHalf(BlockState state, Direction direction, DoubleBlockHalf expectedHalf) {
        if (state.func_203425_a(ModBlocks.LIFEFORM_FIELD.get())) {
            return state.func_177229_b(LifeFormField.AXIS) != direction.func_176740_k() ||
                    state.func_177229_b(LifeFormField.HALF) != expectedHalf;
        }
        return !state.func_196958_f() && !state.func_185904_a().func_76222_j();
    }

    @Override
    public void func_230337_a_(BlockState pState, CompoundNBT pTag) {
        super.func_230337_a_(pState, pTag);
        // A tag without the key reads as false, so the laser starts off.
        laserActiveState = pTag.func_74767_n("LaserActiveState");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT pCompound) {
        super.func_189515_b(pCompound);
        pCompound.func_74757_a("LaserActiveState", laserActiveState);
        return pCompound;
    }
    @Override
    public void func_145843_s() {
        // On removal this emitter's field is cleared before the partner is looked up, so the
        // corridor is already empty when the link is measured.
        BlockState state = func_195044_w();
        if (state.func_177230_c() instanceof LifeFormSensor_Emitter) {
            Direction facing = state.func_177229_b(LifeFormSensor_Emitter.FACING);
            Direction upDirection = ((LifeFormSensor_Emitter)state.func_177230_c()).getUpperDirection(state);

            clearField(facing, upDirection);
            int distance = distanceToOtherSide(facing, upDirection);

            // Only the partner's halves are reset here; this emitter's own block is not touched.
            if (distance > 0) {
                BlockPos basePos = this.field_174879_c;
                if (state.func_177229_b(LifeFormSensor_Emitter.HALF) == DoubleBlockHalf.UPPER) {
                    basePos = basePos.func_177972_a(upDirection.func_176734_d());
                }

                BlockPos oppositeBasePos = basePos.func_177967_a(facing, distance);
                BlockPos oppositeUpperPos = oppositeBasePos.func_177972_a(upDirection);

                updateSingleEmitterHalf(oppositeBasePos, false, false);
                updateSingleEmitterHalf(oppositeUpperPos, false, false);
            }
        }
        super.func_145843_s();
    }



    @Deprecated
    public boolean isOtherSideValid(BlockState state, Direction direction, Direction upDirection, DoubleBlockHalf currentHalf, boolean checkingUpperLine) {
        return false;
    }

    /**
     * Lists eight positions for indicators: the blocks on both sides of this emitter and of the
     * block behind it, at pos and one block up.
     */
    @Override
    public List<BlockPos> getIndicatorPositions(BlockState state, World level, BlockPos pos) {
        if(!(state.func_177230_c() instanceof LifeFormSensor_Emitter))
            return new ArrayList<>();

        Direction up = ((LifeFormSensor_Emitter)state.func_177230_c()).getUpperDirection(state);
        Direction backwards = state.func_177229_b(LifeFormSensor_Emitter.FACING).func_176734_d();
        // The cross product of up and backwards gives a unit vector perpendicular to both when the
        // two are perpendicular, and it is turned into the side direction.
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
    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries the full saved tag, including the laser state, for the block at this
        // position.
        return new SUpdateTileEntityPacket(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        // The initial chunk-sync tag is the same as the saved tag.
        return func_189515_b(new CompoundNBT());
    }
    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
        // The packet's tag is read with the block state now at this position, which brings the
        // laser state on the client in line with the server.
        if (field_145850_b != null) {
            BlockState state = field_145850_b.func_180495_p(field_174879_c);
            this.func_230337_a_(state, packet.func_148857_g());
        }
    }

}
