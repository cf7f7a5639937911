/*
 * Tests the mod's laser, physler and life-form sensor emitters in the Host world, which the tests
 * advance tick by tick. Each test builds emitter pairs through the FizzlerTest helpers or
 * Host.place, then runs a set number of ticks. It then reads block states back at fixed cells,
 * mostly heights 64 and 65 on rows z 0 and 4, to see which field cells exist and which emitter
 * properties are set. Obstacles, breaks, moved players and moved cubes then show when a link
 * switches off, clears or comes back.
 */
package ua.renbedor.portalmodadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.renbedor.portalmodadditions.FizzlerTest.assertField;
import static ua.renbedor.portalmodadditions.FizzlerTest.assertNothingOn;
import static ua.renbedor.portalmodadditions.FizzlerTest.at;
import static ua.renbedor.portalmodadditions.FizzlerTest.item;
import static ua.renbedor.portalmodadditions.FizzlerTest.pair;
import static ua.renbedor.portalmodadditions.FizzlerTest.set;
import static ua.renbedor.portalmodadditions.FizzlerTest.unpaired;
import static ua.renbedor.portalmodadditions.FizzlerTest.zpair;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraftforge.fml.RegistryObject;
import net.portalmod.core.init.SoundInit;

import standin.Host;
import ua.renbedor.portalmodadditions.block.ErodedLaserField_Emitter;
import ua.renbedor.portalmodadditions.block.LifeFormField;
import ua.renbedor.portalmodadditions.block.LifeFormSensor_Emitter;
import ua.renbedor.portalmodadditions.block.PhyslerEmitter;
import ua.renbedor.portalmodadditions.entity.cubeEntity;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;

class EmitterFieldsTest extends HostTest {
    /**
     * Used both as an obstacle placed in a field's path and as the block that replaces an emitter
     * to cut its link.
     */
    static final BlockState STONE = Blocks.field_150348_b.func_176223_P();

    /**
     * Spawns at the exact coordinates given and returns the entity, so a test can move it or read
     * it back later.
     */
    static cubeEntity cube(double x, double y, double z) {
        return Host.spawn(ModEntityTypes.CUBE.get(), Host.world, x, y, z);
    }

    /**
     * Checks both heights 64 and 65 for every x from x0 to x1 inclusive and stops at the first
     * match. For example, none(field, 2, 4, 0) tests six cells; an empty range (x0 > x1) gives
     * true.
     */
    static boolean none(Block b, int x0, int x1, int z) {
        for (int x = x0; x <= x1; x++) for (int y = 64; y < 66; y++) if (at(x, y, z).func_203425_a(b)) return false;
        return true;
    }

    @Test
    void laserPairHurtsPlayersSwitchesOffWithoutItsLinkAndClearsWhenBroken() {
        Block field = ModBlocks.LASER_FIELD.get();
        // The asserts below treat x 1 and 5 as the two emitters of each pair and x 2 to 4 as the
        // field cells between them.
        pair(ModBlocks.ERODEDLASERFIELD_EMITTER, 1, 4, 64, 0);
        pair(ModBlocks.ERODEDLASERFIELD_EMITTER, 1, 4, 64, 4);
        Host.tick(1);
        assertField(true, ErodedLaserField_Emitter.ACTIVE, field, 1, 4, 0, 0);
        assertField(true, ErodedLaserField_Emitter.ACTIVE, field, 1, 4, 4, 0);

        assertEquals(20.0F, Host.player.func_110143_aJ());
        // Puts the player in the middle of row z 0's field, one block up, in its upper half.
        Host.move(Host.player, 3.5D, 65.0D, 0.5D);
        // One cube sits inside the owner emitter's cell at x 1, the other inside the first field
        // cell at x 2.
        cubeEntity inEmitter = cube(1.5D, 64.1D, 0.5D), inField = cube(2.5D, 64.1D, 0.5D);
        Host.tick(1);
        // One tick is enough: the player's func_110143_aJ falls from 20 to 0. The cube in the
        // emitter cell is no longer func_70089_S, while the cube in the field keeps 20.
        assertEquals(0.0F, Host.player.func_110143_aJ());
        assertFalse(inEmitter.func_70089_S());
        assertEquals(20.0F, inField.func_110143_aJ());

        set(4, 64, 0, STONE);
        // Replacing the far field cell turns the partner at x 5 off at once, on both halves and
        // before any tick. The owner at x 1 follows only after the next tick.
        assertFalse(at(5, 64, 0).func_177229_b(ErodedLaserField_Emitter.ACTIVE));
        assertFalse(at(5, 65, 0).func_177229_b(ErodedLaserField_Emitter.ACTIVE));
        Host.tick(1);
        assertFalse(at(1, 64, 0).func_177229_b(ErodedLaserField_Emitter.ACTIVE));
        assertFalse(at(1, 65, 0).func_177229_b(ErodedLaserField_Emitter.ACTIVE));
        assertTrue(none(field, 2, 4, 0));

        // Breaking only the lower half of the z 4 owner must also take its upper half and the
        // whole field. It also switches the partner off with no tick needed.
        Host.breakBlock(new BlockPos(1, 64, 4));
        assertTrue(at(1, 65, 4).func_196958_f());
        assertTrue(none(field, 2, 4, 4));
        assertFalse(at(5, 64, 4).func_177229_b(ErodedLaserField_Emitter.ACTIVE));
        assertFalse(at(5, 65, 4).func_177229_b(ErodedLaserField_Emitter.ACTIVE));
    }

    @Test
    void stoneInFrontOfTheOwnerOrMidLaserFieldSwitchesBothEmittersOffUntilItGoes() {
        Block field = ModBlocks.LASER_FIELD.get();
        pair(ModBlocks.ERODEDLASERFIELD_EMITTER, 1, 4, 64, 0);
        pair(ModBlocks.ERODEDLASERFIELD_EMITTER, 1, 4, 64, 4);
        Host.tick(1);
        set(2, 64, 0, STONE);
        set(3, 65, 4, STONE);
        // The blockers sit in the first field cell of row z 0 and in a middle upper cell of row z
        // 4. Both pairs go off, and 20 ticks show they stay off while blocked.
        Host.tick(20);
        assertField(false, ErodedLaserField_Emitter.ACTIVE, field, 1, 4, 0, 0);
        assertField(false, ErodedLaserField_Emitter.ACTIVE, field, 1, 4, 4, 0);

        set(2, 64, 0, Blocks.field_150350_a.func_176223_P());
        set(3, 65, 4, Blocks.field_150350_a.func_176223_P());
        // A single tick after the blockers are cleared brings both pairs and their fields back.
        Host.tick(1);
        assertField(true, ErodedLaserField_Emitter.ACTIVE, field, 1, 4, 0, 0);
        assertField(true, ErodedLaserField_Emitter.ACTIVE, field, 1, 4, 4, 0);
    }

    static VoxelShape collision(int x, int y, int z, Entity e) {
        // The shape depends on the context built from e, so the same cell can collide differently
        // with a cube and with the player.
        return at(x, y, z).func_215685_b(Host.world, new BlockPos(x, y, z), ISelectionContext.func_216374_a(e));
    }

    @Test
    void oneCellPhyslerFieldStaysBetweenItsEmittersOnNeighbourUpdates() {
        // A pair of length 2 leaves one field cell, x 2, between emitters at x 1 and 3.
        pair(ModBlocks.PHYSLER_EMITTER, 1, 2, 64, 0);
        Host.tick(5);
        assertTrue(at(2, 64, 0).func_203425_a(ModBlocks.ERODED_PHYSLER_FIELD.get()));
        set(2, 64, 1, STONE);
        // The stone beside the field at z 1 sends a neighbour update. The lone field cell must
        // survive it without any tick.
        assertTrue(at(2, 64, 0).func_203425_a(ModBlocks.ERODED_PHYSLER_FIELD.get()));
    }

    @Test
    void physlerPairPoweredWithFieldThatStopsAllButPlayersClearedWhenBlockedOrBroken() {
        Block field = ModBlocks.ERODED_PHYSLER_FIELD.get();
        pair(ModBlocks.PHYSLER_EMITTER, 1, 4, 64, 0);
        pair(ModBlocks.PHYSLER_EMITTER, 1, 4, 64, 4);
        BlockState up = at(1, 65, 0);
        assertEquals(DoubleBlockHalf.UPPER, up.func_177229_b(PhyslerEmitter.HALF));
        // The upper half of the owner faces EAST, toward its partner at x 5.
        assertEquals(Direction.EAST, up.func_177229_b(PhyslerEmitter.FACING));
        Host.tick(5);
        for (int z : new int[] {0, 4}) {
            // All four emitter cells of each pair, both halves at x 1 and x 5, must be POWERED.
            for (int x : new int[] {1, 5}) for (int y = 64; y < 66; y++) assertTrue(at(x, y, z).func_177229_b(PhyslerEmitter.POWERED));
            for (int x = 2; x < 5; x++) for (int y = 64; y < 66; y++) {
                assertTrue(at(x, y, z).func_203425_a(field));
                // Each field cell keeps the half it stands in: LOWER at y 64, UPPER at y 65.
                assertEquals(y == 64 ? DoubleBlockHalf.LOWER : DoubleBlockHalf.UPPER, at(x, y, z).func_177229_b(PhyslerEmitter.HALF));
            }
        }
        // The cube is spawned far from the field, at 9.5 9.5, so it touches nothing. Only its
        // context is used to compare the field cell's collision bounds with those of
        // VoxelShapes.func_197868_b().
        assertEquals(VoxelShapes.func_197868_b().func_197752_a(), collision(3, 64, 0, cube(9.5D, 64.0D, 9.5D)).func_197752_a());
        // For the player the same cell gives a shape for which func_197766_b is true.
        assertTrue(collision(3, 64, 0, Host.player).func_197766_b());

        set(3, 64, 0, STONE);
        Host.tick(5);
        // A stone in the middle cell clears the whole field, not just the cells beyond it, and
        // both emitters lose POWERED.
        assertTrue(none(field, 2, 4, 0));
        assertFalse(at(1, 64, 0).func_177229_b(PhyslerEmitter.POWERED));
        assertFalse(at(5, 65, 0).func_177229_b(PhyslerEmitter.POWERED));

        // Here the upper half of the owner is broken. The lower half and the field go at once and
        // are still gone five ticks later.
        Host.breakBlock(new BlockPos(1, 65, 4));
        assertTrue(at(1, 64, 4).func_196958_f());
        assertTrue(none(field, 2, 4, 4));
        Host.tick(5);
        assertTrue(none(field, 2, 4, 4));
        assertFalse(at(5, 64, 4).func_177229_b(PhyslerEmitter.POWERED));
    }

    static boolean played(SoundEvent s) {
        // Compares by identity, so only the exact registered SoundEvent object counts.
        return Host.world.sounds.stream().anyMatch(p -> p.sound == s);
    }

    static int power(int x) {
        // Reads height 64 one cell north of row z 0, the row the life-form tests build on.
        return Host.world.func_175687_A(new BlockPos(x, 64, -1));
    }

    @Test
    void lifeFormSensorTogglesOnPlayersAndFieldTurnsOnWhenCrossed() {
        pair(ModBlocks.LIFEFORM_SENSOR_EMITTER, 1, 4, 64, 0);
        Host.tick(1);
        assertField(true, LifeFormSensor_Emitter.CONNECTED, ModBlocks.LIFEFORM_FIELD.get(), 1, 4, 0, 15);
        assertEquals(0, power(1));
        // The player alternates between y 64, inside the field, and y 80, far above it. The
        // expected states trace a toggle: entering turns the pair on, leaving keeps it on,
        // entering again turns it off, and leaving keeps it off.
        double[] moves = {64.0D, 80.0D, 64.0D, 80.0D};
        boolean[] active = {true, true, false, false};
        for (int i = 0; i < 4; i++) {
            Host.move(Host.player, 3.5D, moves[i], 0.5D);
            Host.tick(1);
            for (int x : new int[] {1, 5}) for (int y = 64; y < 66; y++) assertEquals(active[i], at(x, y, 0).func_177229_b(LifeFormSensor_Emitter.ACTIVE));
            assertEquals(active[i], at(3, 65, 0).func_177229_b(LifeFormField.ACTIVE));
            // The value north of the partner at x 5 follows the toggle: 15 when active, 0 when
            // not.
            assertEquals(active[i] ? 15 : 0, power(5));
        }

        // The cube lands inside column x 3. Its first tick there does not activate anything, so
        // the cell it starts in does not count as a crossing.
        cubeEntity c = cube(3.3D, 64.1D, 0.5D);
        Host.tick(1);
        assertFalse(at(3, 64, 0).func_177229_b(LifeFormField.ACTIVE));
        assertFalse(played(SoundInit.BUTTON_ACTIVATE.get()));
        // Moving from 3.3 to 3.7 stays inside column x 3, yet this move switches it on.
        Host.move(c, 3.7D, 64.1D, 0.5D);
        Host.tick(1);
        assertTrue(at(3, 64, 0).func_177229_b(LifeFormField.ACTIVE));
        assertTrue(at(3, 65, 0).func_177229_b(LifeFormField.ACTIVE));
        // Only the crossed column, both halves, becomes active; its neighbour at x 2 does not. The
        // value read at x 3 goes to 15.
        assertFalse(at(2, 64, 0).func_177229_b(LifeFormField.ACTIVE));
        assertEquals(15, power(3));
        assertTrue(played(SoundInit.BUTTON_ACTIVATE.get()));
        // Counting from the activating tick, it holds for 29 more ticks and goes off on the 30th.
        // The deactivate sound is heard only then.
        Host.tick(29);
        assertTrue(at(3, 64, 0).func_177229_b(LifeFormField.ACTIVE));
        assertFalse(played(SoundInit.BUTTON_DEACTIVATE.get()));
        Host.tick(1);
        assertFalse(at(3, 64, 0).func_177229_b(LifeFormField.ACTIVE));
        assertFalse(at(3, 65, 0).func_177229_b(LifeFormField.ACTIVE));
        assertTrue(played(SoundInit.BUTTON_DEACTIVATE.get()));
    }

    @Test
    void lyingLifeFormFieldTurnsOnWhenItsUpperHalfIsCrossed() {
        set(0, 64, 0, STONE);
        set(6, 64, 0, STONE);
        // The comment below calls this sneaking placement.
        Host.player.func_226284_e_(true);
        // Each emitter is placed against a stone anchor at x 0 and x 6, and the two face each
        // other.
        Host.place(item(ModBlocks.LIFEFORM_SENSOR_EMITTER), new BlockPos(0, 64, 0), Direction.EAST, Direction.WEST);
        Host.place(item(ModBlocks.LIFEFORM_SENSOR_EMITTER), new BlockPos(6, 64, 0), Direction.WEST, Direction.EAST);
        Host.tick(1);
        // Placed sneaking, the field lies flat: its upper half is the cell south of the lower.
        assertEquals(DoubleBlockHalf.UPPER, at(3, 64, 1).func_177229_b(LifeFormField.HALF));
        // At z 1.5 the cube is in the upper-half cell (3, 64, 1), not in the lower half at z 0.
        cubeEntity c = cube(3.3D, 64.1D, 1.5D);
        Host.tick(1);
        Host.move(c, 3.7D, 64.1D, 1.5D);
        Host.tick(1);
        // Crossing only the upper half still turns on both halves of that column.
        assertTrue(at(3, 64, 0).func_177229_b(LifeFormField.ACTIVE));
        assertTrue(at(3, 64, 1).func_177229_b(LifeFormField.ACTIVE));
    }

    @Test
    void lifeFormLinkReformedAfterAPartnerIsReplacedStartsOffSettlesAndToggles() {
        pair(ModBlocks.LIFEFORM_SENSOR_EMITTER, 1, 4, 64, 0);
        Host.tick(1);
        // Entering once turns the pair on before the partner is taken away.
        Host.move(Host.player, 3.5D, 64.0D, 0.5D);
        Host.tick(1);
        Host.move(Host.player, 3.5D, 80.0D, 0.5D);
        Host.breakBlock(new BlockPos(5, 64, 0));
        Host.tick(1);
        Host.place(item(ModBlocks.LIFEFORM_SENSOR_EMITTER), new BlockPos(6, 64, 0), Direction.WEST, Direction.EAST);
        // Two ticks let the new link settle. The updates are then cleared, and one more tick must
        // send none, so the link no longer changes state each tick.
        Host.tick(2);
        Host.world.clientUpdates.clear();
        Host.tick(1);
        assertTrue(Host.world.clientUpdates.isEmpty());
        assertField(true, LifeFormSensor_Emitter.CONNECTED, ModBlocks.LIFEFORM_FIELD.get(), 1, 4, 0, 15);
        Host.move(Host.player, 3.5D, 64.0D, 0.5D);
        Host.tick(1);
        // Entering now turns the emitters on. Had the new link kept the earlier on state, this
        // crossing would have toggled it off.
        for (int x : new int[] {1, 5}) for (int y = 64; y < 66; y++) assertTrue(at(x, y, 0).func_177229_b(LifeFormSensor_Emitter.ACTIVE));
    }

    @Test
    @SuppressWarnings("unchecked")
    void unpairedLaserOrLifeFormEmitterLeavesFieldsInLineBeyondAndAcrossAlone() {
        // The same layout is built for both emitter kinds, the laser on row z 0 and the life-form
        // sensor on row z 10, so they stay apart.
        for (RegistryObject<Block> b : new RegistryObject[] {ModBlocks.ERODEDLASERFIELD_EMITTER, ModBlocks.LIFEFORM_SENSOR_EMITTER}) {
            int z = b == ModBlocks.LIFEFORM_SENSOR_EMITTER ? 10 : 0;
            pair(b, 6, 4, 64, z);
            // Besides a pair running along x from 6, each kind gets a crossing pair along z at x
            // 3. It also gets a lone emitter placed against stone at x 0, facing east along the
            // row.
            zpair(b, 3, z - 2, 4);
            set(0, 64, z, STONE);
            Host.place(item(b), new BlockPos(0, 64, z), Direction.EAST, Direction.WEST);
        }
        Host.tick(3);
        assertField(true, ErodedLaserField_Emitter.ACTIVE, ModBlocks.LASER_FIELD.get(), 6, 4, 0, 0);
        assertField(true, LifeFormSensor_Emitter.CONNECTED, ModBlocks.LIFEFORM_FIELD.get(), 6, 4, 10, 15);
        for (int y = 64; y < 66; y++) {
            // The crossing fields at x 3, both halves, must still stand where the lone emitter's
            // line passes through them.
            assertTrue(at(3, y, 0).func_203425_a(ModBlocks.LASER_FIELD.get()));
            assertTrue(at(3, y, 10).func_203425_a(ModBlocks.LIFEFORM_FIELD.get()));
        }
    }

    @Test
    void laserAndLifeFormEmittersThatDoNotFaceEachOtherRightStayOff() {
        unpaired(ModBlocks.ERODEDLASERFIELD_EMITTER, 1);
        unpaired(ModBlocks.LIFEFORM_SENSOR_EMITTER, 30);
        Host.tick(2);
        // The x ranges 0 to 19 and 29 to 48 match the second arguments 1 and 30 given to unpaired.
        assertNothingOn(ErodedLaserField_Emitter.ACTIVE, ModBlocks.LASER_FIELD.get(), 0, 19);
        assertNothingOn(LifeFormSensor_Emitter.CONNECTED, ModBlocks.LIFEFORM_FIELD.get(), 29, 48);
    }

    @Test
    void wallOnlyEmittersRefuseFloorsAndBlockedTops() {
        set(0, 64, 0, STONE);
        // Placement on the top face of a block is refused for both wall emitters.
        assertEquals(ActionResultType.FAIL, Host.place(item(ModBlocks.PHYSLER_EMITTER), new BlockPos(0, 64, 0), Direction.UP, Direction.NORTH));
        assertEquals(ActionResultType.FAIL, Host.place(item(ModBlocks.ERODED_FIZZLER_EMITTER), new BlockPos(0, 64, 0), Direction.UP, Direction.NORTH));
        set(1, 65, 0, STONE);
        // With stone at (1, 65, 0) the placement is refused. The checks below expect nothing left
        // at (0, 65, 0) or (1, 64, 0).
        assertEquals(ActionResultType.FAIL, Host.place(item(ModBlocks.PHYSLER_EMITTER), new BlockPos(0, 64, 0), Direction.EAST, Direction.WEST));
        assertTrue(at(0, 65, 0).func_196958_f());
        assertTrue(at(1, 64, 0).func_196958_f());
    }
}
