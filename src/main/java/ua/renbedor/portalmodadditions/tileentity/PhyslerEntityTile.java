/*
 * Keeps a two-block-tall field between the lower half of this emitter and a matching emitter that
 * faces it. On every fifth server tick the emitter scans forward. It sets the POWERED flag on both
 * of its halves to whether a partner was found, then fills or clears the span between them.
 * lastDistance holds the length of the span it last filled, so a changed span or a lost partner
 * can remove the old field blocks; the value is saved to and read from NBT and is also used when
 * the tile entity is removed.
 */
package ua.renbedor.portalmodadditions.tileentity;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import ua.renbedor.portalmodadditions.block.PhyslerEmitter;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

/**
 * TileEntity для эмиттера Physler Field.
 * Сканирует пространство перед эмиттером и создаёт поле при необходимости.
 */
public class PhyslerEntityTile extends TileEntity implements ITickableTileEntity {

    /**
     * Farthest step the forward scan checks; the render box is grown by the same amount.
     */
    public static final int MAX_DISTANCE = 32;

    /**
     * Counts calls between scans; only one call in five goes past the rate check.
     */
    private int scanTick = 0;
    /**
     * Number of field cells placed by the last generation, or -1 when none are recorded;
     * clearBlocks and clearField use it to know how far to sweep.
     */
    private int lastDistance = -1;

    public PhyslerEntityTile() {
        super(ModTileEntities.PHYSLER_EMITTER.get());
    }

    @Override
    public void func_73660_a() {
        // Only the server side changes blocks, so the client copy returns at once.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        BlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (!(state.func_177230_c() instanceof PhyslerEmitter)) return;

        // Работаем только с нижней половиной
        if (state.func_177229_b(PhyslerEmitter.HALF) != DoubleBlockHalf.LOWER) return;

        // Ограничиваем частоту сканирования
        if (scanTick++ < 4) return;
        // Trace: counts 0 to 3 return after incrementing, count 4 passes the check (becoming 5)
        // and is reset here, so the scan repeats on every fifth call.
        scanTick = 0;

        Direction facing = state.func_177229_b(PhyslerEmitter.FACING);
        PhyslerEmitter block = (PhyslerEmitter) state.func_177230_c();
        Direction upperDir = block.getUpperDirection(state);

        // Сканируем расстояние до препятствия или до соседнего эмиттера
        int dist = -1;
        for (int i = 1; i <= MAX_DISTANCE; i++) {
            BlockPos checkPos = field_174879_c.func_177967_a(facing, i);
            BlockState neighbor = field_145850_b.func_180495_p(checkPos);

            // Нашли другой эмиттер с противоположной ориентацией
            if (neighbor.func_177230_c() instanceof PhyslerEmitter &&
                    neighbor.func_177229_b(PhyslerEmitter.FACING) == facing.func_176734_d() &&
                    neighbor.func_177229_b(PhyslerEmitter.HALF) == DoubleBlockHalf.LOWER) {
                // dist counts the cells between the two emitters: a partner at step 5 gives 4. A
                // partner directly next to this one gives 0, which still counts as active but
                // places no blocks.
                dist = i - 1;
                break;
            }

            // Проверяем, можем ли проходить через блок
            if (neighbor.func_215686_e(field_145850_b, checkPos) &&
                    !(neighbor.func_177230_c() instanceof PhyslerEmitter) &&
                    !neighbor.func_203425_a(ModBlocks.ERODED_PHYSLER_FIELD.get()) &&
                    !neighbor.func_203425_a(ModBlocks.PINK_FIELD.get())) {
                // A solid full block stops the scan with dist left at -1. Emitters that are not a
                // matching partner, eroded field blocks and pink field blocks are passed through.
                break;
            }
        }

        // Определяем должно ли поле быть включено
        boolean shouldBeActive = dist >= 0;
        // dist is -1 only when no partner was found before a wall or within MAX_DISTANCE.
        boolean currentPowered = state.func_177229_b(PhyslerEmitter.POWERED);

        // Обновляем состояние POWERED если изменилось
        if (currentPowered != shouldBeActive) {
            BlockState newState = state.func_206870_a(PhyslerEmitter.POWERED, shouldBeActive);
            // Flag 3 notifies neighbours and sends the change to clients.
            field_145850_b.func_180501_a(field_174879_c, newState, 3);

            // Обновляем верхнюю половину
            BlockPos upperPos = field_174879_c.func_177972_a(upperDir);
            BlockState upperState = field_145850_b.func_180495_p(upperPos);
            // The upper half is updated only if it is still this same emitter block.
            if (upperState.func_203425_a(block)) {
                field_145850_b.func_180501_a(upperPos, upperState.func_206870_a(PhyslerEmitter.POWERED, shouldBeActive), 3);
            }
        }

        // In the inactive branch clearField runs on every scan; once lastDistance has been reset
        // to -1, later calls do nothing.
        if (shouldBeActive) {
            // Если расстояние изменилось, очищаем старое поле
            if (lastDistance != dist && lastDistance >= 0) {
                // Sweeps the old span before refilling: with lastDistance 6 and dist 4, cells 1 to
                // 6 are cleared and then cells 1 to 4 are filled again.
                clearBlocks(facing, upperDir, lastDistance);
            }
            // Генерируем/обновляем поле
            generateBlocks(state, facing, upperDir, dist);
            lastDistance = dist;
        } else {
            // Очищаем поле
            clearField(facing, upperDir, lastDistance);
        }
    }

    /**
     * Генерация блоков физлер поля между эмиттерами
     */
    private void generateBlocks(BlockState emitterState, Direction facing, Direction upperDir, int distance) {
        // Also covers the adjacent-partner case, where dist is 0 and there is no cell to fill.
        if (distance <= 0) return;

        Block fieldBlock = ModBlocks.ERODED_PHYSLER_FIELD.get();

        // The field takes its axis from the facing and its ROTATED value from the emitter, so both
        // share one orientation.
        BlockState lowerFieldState = fieldBlock.func_176223_P()
                .func_206870_a(BlockStateProperties.field_208148_A, facing.func_176740_k())
                .func_206870_a(PhyslerEmitter.ROTATED, emitterState.func_177229_b(PhyslerEmitter.ROTATED))
                .func_206870_a(BlockStateProperties.field_208163_P, DoubleBlockHalf.LOWER);

        BlockState upperFieldState = lowerFieldState.func_206870_a(BlockStateProperties.field_208163_P, DoubleBlockHalf.UPPER);

        for (int i = 0; i < distance; i++) {
            // Cells run from step 1 to step distance, ending just before the partner emitter.
            BlockPos lowerPos = field_174879_c.func_177967_a(facing, i + 1);
            BlockPos upperPos = lowerPos.func_177972_a(upperDir);

            // Нижняя часть
            BlockState currentLower = field_145850_b.func_180495_p(lowerPos);
            // Only air, a replaceable material or an existing field block is overwritten, so other
            // blocks in the span stay. Flag 2 sends the change to clients without neighbour
            // updates.
            if (currentLower.func_196958_f() || currentLower.func_185904_a().func_76222_j() ||
                    currentLower.func_203425_a(fieldBlock)) {
                field_145850_b.func_180501_a(lowerPos, lowerFieldState, 2);
            }

            // Верхняя часть
            BlockState currentUpper = field_145850_b.func_180495_p(upperPos);
            if (currentUpper.func_196958_f() || currentUpper.func_185904_a().func_76222_j() ||
                    currentUpper.func_203425_a(fieldBlock)) {
                field_145850_b.func_180501_a(upperPos, upperFieldState, 2);
            }
        }
    }

    /**
     * Очистка блоков физлер поля
     */
    private void clearBlocks(Direction facing, Direction upperDir, int distance) {
        // -1 means no span is recorded; 0 runs the loop zero times.
        if (distance < 0) return;

        Block fieldBlock = ModBlocks.ERODED_PHYSLER_FIELD.get();

        for (int i = 0; i < distance; i++) {
            BlockPos lowerPos = field_174879_c.func_177967_a(facing, i + 1);
            BlockPos upperPos = lowerPos.func_177972_a(upperDir);

            // Only eroded field blocks are removed, so anything else in the span, pink field
            // blocks included, is left in place.
            if (field_145850_b.func_180495_p(lowerPos).func_203425_a(fieldBlock)) {
                field_145850_b.func_180501_a(lowerPos, Blocks.field_150350_a.func_176223_P(), 3);
            }

            if (field_145850_b.func_180495_p(upperPos).func_203425_a(fieldBlock)) {
                field_145850_b.func_180501_a(upperPos, Blocks.field_150350_a.func_176223_P(), 3);
            }
        }
    }

    /**
     * Публичный метод для очистки поля и сброса последнего расстояния
     */
    public void clearField(Direction facing, Direction upperDir, int distance) {
        clearBlocks(facing, upperDir, distance);
        // Reset so that later scans do not sweep the same span again.
        lastDistance = -1;
    }

    @Override
    public void func_145843_s() {
        // Очищаем поле при удалении TileEntity
        BlockState state = func_195044_w();
        // The span recorded in lastDistance is cleared before removal, but only if the block here
        // is still an emitter.
        if (state.func_177230_c() instanceof PhyslerEmitter) {
            Direction facing = state.func_177229_b(PhyslerEmitter.FACING);
            PhyslerEmitter block = (PhyslerEmitter) state.func_177230_c();
            Direction upperDir = block.getUpperDirection(state);
            clearField(facing, upperDir, lastDistance);
        }
        super.func_145843_s();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // A missing key leaves lastDistance at its current value, -1 for a new tile entity.
        if (nbt.func_74764_b("LastDistance")) {
            lastDistance = nbt.func_74762_e("LastDistance");
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        // Saved so that a span placed before a reload can still be cleared afterwards.
        nbt.func_74768_a("LastDistance", lastDistance);
        return nbt;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // The emitter's cell grown by MAX_DISTANCE in every direction, which holds any span the
        // scan can produce.
        return new AxisAlignedBB(field_174879_c).func_186662_g(MAX_DISTANCE);
    }
}
