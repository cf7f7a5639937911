package ua.renbedor.portalmodadditions.tileentity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.indicator.IndicatorActivated;
import net.portalmod.common.sorted.antline.indicator.IndicatorInfo;

import ua.renbedor.portalmodadditions.block.ErodedFizzlerEmitterBlock;
import ua.renbedor.portalmodadditions.block.ErodedFizzlerField;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

/**
 * The eroded counterpart of vintage_fizzler_emittertile. It sits on the lower half of an emitter
 * only, and fills the cells between it and a facing emitter with eroded field blocks.
 */
public class ErodedFizzlerEmitterTileEntity extends TileEntity implements ITickableTileEntity, IndicatorActivated {
    public static final int MAX_DISTANCE = 16;

    public ErodedFizzlerEmitterTileEntity() {
        super(ModTileEntities.ERODED_FIZZLER_EMITTER.get());
    }

    @Override
    public void func_73660_a() {
        // Server only. Like the vintage emitter: checked every tick while off, every 10 ticks while on.
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;
        BlockState state = this.func_195044_w();
        if (!(state.func_177230_c() instanceof ErodedFizzlerEmitterBlock)) return;
        boolean activated = state.func_177229_b(ErodedFizzlerEmitterBlock.ACTIVE);
        // While on, only ticks whose game time is a multiple of 10 get past here.
        if (activated && this.field_145850_b.func_82737_E() % 10L != 0L) return;

        Direction facing = state.func_177229_b(ErodedFizzlerEmitterBlock.FACING);
        Direction up = ((ErodedFizzlerEmitterBlock) state.func_177230_c()).getUpperDirection(state);
        // Zero means no partner within range, which leaves active false.
        int distance = this.findOtherEmitter(facing, up, false);
        boolean active = false;
        if (distance > 0) {
            // Indicators of both emitters gate the field; with none at all it stays on.
            BlockPos otherPos = this.field_174879_c.func_177967_a(facing, distance);
            List<BlockPos> indicators = this.getIndicatorPositions(state, this.field_145850_b, this.field_174879_c);
            // The partner's indicator places are worked out from its own state and position. A
            // non-emitter state adds none.
            indicators.addAll(this.getIndicatorPositions(this.field_145850_b.func_180495_p(otherPos), this.field_145850_b, otherPos));
            IndicatorInfo info = IndicatorActivated.checkPositions(this.field_145850_b, indicators);
            active = !info.hasIndicators || info.allIndicatorsActivated;
        }
        // Blocks are only rewritten when the wanted state differs from the current ACTIVE value.
        if (active != activated) {
            this.setActive(active, distance, facing, up);
        }
    }

    private void setActive(boolean active, int distance, Direction facing, Direction up) {
        this.setField(active, distance, facing, up);
        this.setBothHalves(this.field_174879_c, active, up);
        // Switching off passes no distance, so the partner is found by a scan that ignores walls.
        int partnerDistance = distance > 0 ? distance : this.findOtherEmitter(facing, up, true);
        // If even the blind scan finds no partner, only this emitter's two halves are switched.
        if (partnerDistance > 0) {
            this.setBothHalves(this.field_174879_c.func_177967_a(facing, partnerDistance), active, up);
        }
    }

    private void setBothHalves(BlockPos pos, boolean active, Direction up) {
        BlockState state = this.field_145850_b.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof ErodedFizzlerEmitterBlock)) return;
        ErodedFizzlerEmitterBlock block = (ErodedFizzlerEmitterBlock) state.func_177230_c();
        // The lower half's partner lies one step along up, the upper half's one step against it.
        BlockPos otherHalf = pos.func_177972_a(state.func_177229_b(ErodedFizzlerEmitterBlock.HALF) == DoubleBlockHalf.LOWER ? up : up.func_176734_d());
        block.setBlockStateValue(ErodedFizzlerEmitterBlock.ACTIVE, active, state, this.field_145850_b, pos);
        BlockState otherState = this.field_145850_b.func_180495_p(otherHalf);
        if (otherState.func_177230_c() instanceof ErodedFizzlerEmitterBlock) {
            block.setBlockStateValue(ErodedFizzlerEmitterBlock.ACTIVE, active, otherState, this.field_145850_b, otherHalf);
        }
    }

    /**
     * Steps to an emitter of the same half facing back, or 0. Any block in either row that is
     * neither replaceable nor an eroded field is a wall, unless the scan is blind.
     */
    private int findOtherEmitter(Direction facing, Direction up, boolean blind) {
        DoubleBlockHalf half = this.func_195044_w().func_177229_b(ErodedFizzlerEmitterBlock.HALF);
        // A partner can be at most 16 steps away, so a field is at most 15 cells long.
        for (int i = 1; i <= MAX_DISTANCE; i++) {
            BlockPos targetPos = this.field_174879_c.func_177967_a(facing, i);
            BlockState target = this.field_145850_b.func_180495_p(targetPos);
            // A partner must face back, sit on the same half and share the same up direction.
            if (target.func_177230_c() instanceof ErodedFizzlerEmitterBlock
                    && target.func_177229_b(ErodedFizzlerEmitterBlock.FACING) == facing.func_176734_d()
                    && target.func_177229_b(ErodedFizzlerEmitterBlock.HALF) == half
                    && ((ErodedFizzlerEmitterBlock) target.func_177230_c()).getUpperDirection(target) == up) {
                return i;
            }
            // A blind scan looks past walls and only stops at a matching emitter.
            if (blind) continue;
            // Both the cell and the one above it must be passable. Existing eroded field counts as
            // passable, so a standing field does not block its own rescan.
            for (BlockState cell : new BlockState[]{target, this.field_145850_b.func_180495_p(targetPos.func_177972_a(up))}) {
                if (!cell.func_185904_a().func_76222_j() && !cell.func_203425_a(ModBlocks.ERODEDFIZZLERFIELD.get())) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Builds the field in the cells 1 to distance - 1 in front of this emitter, lower and upper, or
     * clears the whole range up to the first emitter, removing only eroded field blocks. The tile
     * entity is always on the lower half, so its position is the base of the field.
     */
    public void setField(boolean active, int distance, Direction facing, Direction upDirection) {
        Block fieldBlock = ModBlocks.ERODEDFIZZLERFIELD.get();
        BlockState field = fieldBlock.func_176223_P().func_206870_a(ErodedFizzlerField.FACING, facing);
        // Building with distance 5 fills cells 1 to 4, eight blocks in all. Clearing covers up to
        // 15 cells.
        for (int i = 1; i < (active ? distance : MAX_DISTANCE); i++) {
            BlockPos lower = this.field_174879_c.func_177967_a(facing, i);
            BlockPos upper = lower.func_177972_a(upDirection);
            if (active) {
                // Flag 2 sends the change to clients. Without flag 1 it sends no neighbour
                // updates.
                this.field_145850_b.func_180501_a(lower, field.func_206870_a(ErodedFizzlerField.HALF, DoubleBlockHalf.LOWER), 2);
                this.field_145850_b.func_180501_a(upper, field.func_206870_a(ErodedFizzlerField.HALF, DoubleBlockHalf.UPPER), 2);
            } else {
                // Stopping at the first emitter keeps the clear from reaching past the partner
                // into another field.
                if (this.field_145850_b.func_180495_p(lower).func_177230_c() instanceof ErodedFizzlerEmitterBlock) break;
                for (BlockPos cell : new BlockPos[]{lower, upper}) {
                    if (this.field_145850_b.func_180495_p(cell).func_203425_a(fieldBlock)) {
                        this.field_145850_b.func_180501_a(cell, Blocks.field_150350_a.func_176223_P(), 2);
                    }
                }
            }
        }
    }

    /**
     * The eight indicator places of the vintage emitter: both sides of the emitter and of the cell
     * behind it, at both heights.
     */
    @Override
    public List<BlockPos> getIndicatorPositions(BlockState state, World world, BlockPos pos) {
        List<BlockPos> positions = new ArrayList<>();
        if (!(state.func_177230_c() instanceof ErodedFizzlerEmitterBlock)) return positions;
        Direction facing = state.func_177229_b(ErodedFizzlerEmitterBlock.FACING);
        Direction up = ((ErodedFizzlerEmitterBlock) state.func_177230_c()).getUpperDirection(state);
        // FACING is always horizontal, so turning it gives a side.
        Direction side = facing.func_176746_e();
        // The emitter's own cell and the cell behind it. Two sides and two heights each give the
        // eight places.
        for (BlockPos base : new BlockPos[]{pos, pos.func_177972_a(facing.func_176734_d())}) {
            for (Direction dir : new Direction[]{side, side.func_176734_d()}) {
                positions.add(base.func_177972_a(dir));
                positions.add(base.func_177972_a(dir).func_177972_a(up));
            }
        }
        return positions;
    }
}
