/*
 * Exercises the fizzler emitters in a booted world: helpers place emitters on stone walls through
 * the player, step the world with Host.tick and read block states back. The shared fizzler routine
 * builds a field and checks that it flags the player, starts a cube fizzling and removes a dropped
 * item. It then breaks one emitter and checks that the field and its partner shut off. Other tests
 * cover a field running along z, gating by antline indicators beside either emitter, placements
 * that must not pair, and how rotate and mirror rewrite the facing, rotated and half properties of
 * three emitter blocks. HostTest gives each test a fresh world, so positions are reused freely.
 */
package ua.renbedor.portalmodadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.Item;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.blocks.DoubleBlock;
import net.portalmod.common.entities.TestElementEntity;
import net.portalmod.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.portalmod.core.init.BlockInit;

import standin.Host;
import ua.renbedor.portalmodadditions.block.ErodedFizzlerEmitterBlock;
import ua.renbedor.portalmodadditions.block.vintage_fizzler_emitter;
import ua.renbedor.portalmodadditions.entity.cubeEntity;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;

class FizzlerTest extends HostTest {
    /**
     * Short names for the two halves, expected as HALF in the lower row (y 64) and the upper row
     * (y 65) of every emitter and field cell.
     */
    static final DoubleBlockHalf LO = DoubleBlockHalf.LOWER, UP = DoubleBlockHalf.UPPER;

    /**
     * Places emitters as a player would, through the item registered under the block's own id.
     */
    static Item item(RegistryObject<Block> b) {
        return ForgeRegistries.ITEMS.getValue(b.getId());
    }

    static BlockState at(int x, int y, int z) {
        return Host.world.func_180495_p(new BlockPos(x, y, z));
    }

    static void set(int x, int y, int z, BlockState s) {
        Host.world.func_175656_a(new BlockPos(x, y, z), s);
    }

    /** A player places emitter b against stone at x - 1 (facing east) and another against stone at x + d + 1, its lower half at y. */
    static void pair(RegistryObject<Block> b, int x, int d, int y, int z) {
        // The first wall is always at y 64 while the second uses y, so y 63 puts the second
        // emitter one block lower than the first. Example: x 1, d 4 puts walls at x 0 and x 6, the
        // emitters in x 1 and x 5, and leaves d - 1 = 3 cells between them.
        BlockPos w1 = new BlockPos(x - 1, 64, z), w2 = new BlockPos(x + d + 1, y, z);
        Host.world.func_175656_a(w1, Blocks.field_150348_b.func_176223_P());
        Host.world.func_175656_a(w2, Blocks.field_150348_b.func_176223_P());
        Host.place(item(b), w1, Direction.EAST, Direction.WEST);
        // Sneaking is cleared after the first placement, so a sneak set by the caller affects only
        // the first emitter of the pair.
        Host.player.func_226284_e_(false);
        Host.place(item(b), w2, Direction.WEST, Direction.EAST);
    }

    /** As pair, along z: emitters against stone at z - 1 (facing south) and at z + d + 1, at x. */
    static void zpair(RegistryObject<Block> b, int x, int z, int d) {
        set(x, 64, z - 1, Blocks.field_150348_b.func_176223_P());
        set(x, 64, z + d + 1, Blocks.field_150348_b.func_176223_P());
        // Placing against the south face of the wall at z - 1 puts the first emitter at z. With z
        // 1 and d 4 the emitters sit at z 1 and z 5 and the field fills z 2 to 4.
        Host.place(item(b), new BlockPos(x, 64, z - 1), Direction.SOUTH, Direction.NORTH);
        Host.place(item(b), new BlockPos(x, 64, z + d + 1), Direction.NORTH, Direction.SOUTH);
    }

    /** Both halves of the emitters at x and x + d have ACTIVE on, and the cells between hold field (lower, upper), or none of it. */
    static void assertField(boolean on, BooleanProperty active, Block field, int x, int d, int z, int light) {
        // Both rows, y 64 and y 65, are checked because emitters and field cells are two blocks
        // tall.
        for (int y = 64; y < 66; y++) {
            // Only the two emitters are read here, e.g. x 1 and x 5. Each must give the light
            // level when on and 0 when off.
            for (int i : new int[] {x, x + d}) {
                BlockState s = at(i, y, z);
                assertEquals(on, s.func_177229_b(active), s + " at " + i);
                if (on) assertEquals(y == 64 ? LO : UP, s.func_177229_b(DoubleBlock.HALF));
                assertEquals(on ? light : 0, s.getLightValue(Host.world, new BlockPos(i, y, z)));
            }
            // Field cells run from x + 1 to x + d - 1, so x 1, d 4 checks x 2, 3 and 4. When off,
            // each must just not be the field block.
            for (int i = x + 1; i < x + d; i++) {
                BlockState s = at(i, y, z);
                assertEquals(on, s.func_203425_a(field), s + " at " + i);
                if (on) assertEquals(y == 64 ? LO : UP, s.func_177229_b(DoubleBlock.HALF));
            }
        }
    }

    /**
     * Shared body of both fizzler tests: a pair at x 1 and x 5 on row z 0, then the field's effect
     * on a player, a cube and an item, then what breaking one emitter does.
     */
    void fizzler(RegistryObject<Block> emitter, RegistryObject<Block> field, BooleanProperty active) {
        pair(emitter, 1, 4, 64, 0);
        // A single tick must be enough for the pair to find each other and fill the gap.
        Host.tick(1);
        assertField(true, active, field.get(), 1, 4, 0, 15);

        // The player is moved into the middle field cell, x 3. After one tick its persistent data
        // must carry the reset_portals flag.
        Host.move(Host.player, 3.5D, 64.0D, 0.5D);
        cubeEntity cube = Host.spawn(ModEntityTypes.CUBE.get(), Host.world, 2.5D, 64.0D, 0.5D);
        // The item lands in the field cell at x 4 and must be gone after one tick. The cube at x 2
        // only starts fizzling and dies after FIZZLE_TICKS more ticks.
        ItemEntity drop = Host.spawn(EntityType.field_200765_E, Host.world, 4.5D, 64.5D, 0.5D);
        Host.tick(1);
        assertTrue(Host.player.getPersistentData().func_74767_n("reset_portals"));
        assertTrue(cube.isFizzling());
        assertFalse(drop.func_70089_S());
        Host.tick(TestElementEntity.FIZZLE_TICKS);
        assertFalse(cube.func_70089_S());

        // Breaking the lower half of the first emitter must also clear its upper half at y 65 and
        // every field cell, and switch off the emitter left at x 5. The ten ticks leave room for
        // delayed updates.
        Host.breakBlock(new BlockPos(1, 64, 0));
        Host.tick(10);
        assertTrue(at(1, 65, 0).func_196958_f());
        for (int i = 2; i < 5; i++) for (int y = 64; y < 66; y++) assertTrue(at(i, y, 0).func_196958_f());
        assertFalse(at(5, 64, 0).func_177229_b(active));
        assertFalse(at(5, 65, 0).func_177229_b(active));
    }

    @Test
    void vintageFizzlerPairBuildsFieldThatFizzlesAndGoesWhenBroken() {
        fizzler(ModBlocks.VINTAGE_FIZZLER_EMITTER, ModBlocks.VINTAGE_FIZZLER_FIELD, vintage_fizzler_emitter.ACTIVE);
    }

    @Test
    void erodedFizzlerPairBuildsFieldThatFizzlesAndGoesWhenBroken() {
        fizzler(ModBlocks.ERODED_FIZZLER_EMITTER, ModBlocks.ERODEDFIZZLERFIELD, ErodedFizzlerEmitterBlock.ACTIVE);
    }

    @Test
    void erodedFieldAlongZFizzlesOnItsPlaneOnly() {
        // Emitters at z 1 and z 5 on x 0, with the field in z 2 to 4.
        zpair(ModBlocks.ERODED_FIZZLER_EMITTER, 0, 1, 4);
        Host.tick(1);
        // The field stands at x 7 to 9 pixels, across the cells z 2 to 4.
        ItemEntity onPlane = Host.spawn(EntityType.field_200765_E, Host.world, 0.5D, 64.5D, 3.2D);
        // x 0.5 is 8 pixels into the cell, inside the 7 to 9 pixel plane, while x 0.15 is about
        // 2.4 pixels in. Both items sit in field cells along z, so only the one on the plane must
        // be removed.
        ItemEntity beside = Host.spawn(EntityType.field_200765_E, Host.world, 0.15D, 64.5D, 2.5D);
        Host.tick(1);
        assertFalse(onPlane.func_70089_S());
        assertTrue(beside.func_70089_S());
    }

    @Test
    void indicatorsGateBothFizzlers() {
        // The indicator's default state is the unlit one; on is the same state with ACTIVE set.
        BlockState off = BlockInit.ANTLINE_INDICATOR.get().func_176223_P(), on = off.func_206870_a(AntlineIndicatorBlock.ACTIVE, true);
        pair(ModBlocks.VINTAGE_FIZZLER_EMITTER, 1, 4, 64, 0);
        pair(ModBlocks.ERODED_FIZZLER_EMITTER, 1, 4, 64, 8);
        // A pair further along each line, with no indicators, keeps its field throughout.
        pair(ModBlocks.VINTAGE_FIZZLER_EMITTER, 8, 4, 64, 0);
        pair(ModBlocks.ERODED_FIZZLER_EMITTER, 8, 4, 64, 8);
        // Each gated pair gets an unlit indicator beside the first emitter's lower half, at z + 1,
        // and a lit one beside the second emitter's upper half, at z - 1. The pairs at x 8 to 12
        // have no indicator touching them.
        for (int z : new int[] {0, 8}) {
            set(1, 64, z + 1, off);
            set(5, 65, z - 1, on);
        }
        // One unlit indicator keeps a pair off even though the other indicator is lit.
        Host.tick(1);
        assertField(false, vintage_fizzler_emitter.ACTIVE, ModBlocks.VINTAGE_FIZZLER_FIELD.get(), 1, 4, 0, 15);
        assertField(false, ErodedFizzlerEmitterBlock.ACTIVE, ModBlocks.ERODEDFIZZLERFIELD.get(), 1, 4, 8, 15);
        set(1, 64, 1, on);
        set(1, 64, 9, on);
        // With both indicators lit, the field must return within one tick.
        Host.tick(1);
        assertField(true, vintage_fizzler_emitter.ACTIVE, ModBlocks.VINTAGE_FIZZLER_FIELD.get(), 1, 4, 0, 15);
        assertField(true, ErodedFizzlerEmitterBlock.ACTIVE, ModBlocks.ERODEDFIZZLERFIELD.get(), 1, 4, 8, 15);
        set(5, 65, -1, off);
        set(5, 65, 7, off);
        // Turning the upper indicator off again must shut both gated fields, while the ungated
        // pairs further along stay on.
        Host.tick(10);
        assertField(false, vintage_fizzler_emitter.ACTIVE, ModBlocks.VINTAGE_FIZZLER_FIELD.get(), 1, 4, 0, 15);
        assertField(false, ErodedFizzlerEmitterBlock.ACTIVE, ModBlocks.ERODEDFIZZLERFIELD.get(), 1, 4, 8, 15);
        assertField(true, vintage_fizzler_emitter.ACTIVE, ModBlocks.VINTAGE_FIZZLER_FIELD.get(), 8, 4, 0, 15);
        assertField(true, ErodedFizzlerEmitterBlock.ACTIVE, ModBlocks.ERODEDFIZZLERFIELD.get(), 8, 4, 8, 15);
    }

    /** Emitters that must not pair: one placed sneaking (ROTATED), one a block lower, stone between, 17 apart, stone in the upper row. */
    static void unpaired(RegistryObject<Block> b, int x) {
        // The sneaking case is built only for emitters other than the eroded one. The remaining
        // four rows are built for both.
        if (b != ModBlocks.ERODED_FIZZLER_EMITTER) {
            Host.player.func_226284_e_(true);
            pair(b, x, 4, 64, 0);
        }
        // Rows are four apart along z (0, 4, 8, 12, 16) so the cases don't touch. In this row the
        // second emitter sits one block lower, at y 63.
        pair(b, x, 4, 63, 4);
        // This row gets a stone block into its gap, at x + 2, right after the pair is placed.
        pair(b, x, 4, 64, 8);
        set(x + 2, 64, 8, Blocks.field_150348_b.func_176223_P());
        // A gap of 17 cells: with x 1 the second wall lands at x 19, the far end of the area that
        // assertNothingOn scans.
        pair(b, x, 17, 64, 12);
        set(x + 3, 65, 16, Blocks.field_150348_b.func_176223_P());
        // The stone set just before, at x + 3 and y 65, blocks only the upper row of this pair's
        // gap.
        pair(b, x, 4, 64, 16);
    }

    static void assertNothingOn(BooleanProperty active, Block field, int x0, int x1) {
        // Scans y 62 to 67 and z -1 to 18, which covers all five rows and their walls. x1 must
        // reach the far wall, e.g. 30 + 17 + 1 = 48 for the eroded set.
        for (BlockPos p : BlockPos.func_218278_a(new BlockPos(x0, 62, -1), new BlockPos(x1, 67, 18))) {
            BlockState s = Host.world.func_180495_p(p);
            assertFalse(s.func_203425_a(field), "field at " + p);
            // Stone, air and other blocks lack ACTIVE, so the property is read only where the
            // state has it.
            if (s.func_235901_b_(active)) assertFalse(s.func_177229_b(active), "active at " + p);
        }
    }

    @Test
    void emittersThatDoNotFaceEachOtherRightStayOff() {
        // The two sets are 29 cells apart in x, so their scans (0 to 19 and 29 to 48) don't
        // overlap.
        unpaired(ModBlocks.VINTAGE_FIZZLER_EMITTER, 1);
        unpaired(ModBlocks.ERODED_FIZZLER_EMITTER, 30);
        // The sneaking placement must show ROTATED at (1, 64, 1) before any tick passes.
        assertEquals(Boolean.TRUE, at(1, 64, 1).func_177229_b(vintage_fizzler_emitter.ROTATED));
        // Eleven ticks give any pairing logic time to run before the scans.
        Host.tick(11);
        assertNothingOn(vintage_fizzler_emitter.ACTIVE, ModBlocks.VINTAGE_FIZZLER_FIELD.get(), 0, 19);
        assertNothingOn(ErodedFizzlerEmitterBlock.ACTIVE, ModBlocks.ERODEDFIZZLERFIELD.get(), 29, 48);
    }

    /**
     * Builds a state with direction f, half h, and r written into any property named rotated. The
     * property is found by name so one helper serves blocks with separate rotated constants;
     * blocks without one ignore r.
     */
    static BlockState s(Block b, Direction f, boolean r, DoubleBlockHalf h) {
        BlockState st = b.func_176223_P().func_206870_a(BlockStateProperties.field_208155_H, f).func_206870_a(DoubleBlock.HALF, h);
        for (Property<?> p : st.func_235904_r_()) if (p.func_177701_a().equals("rotated")) st = st.func_206870_a((BooleanProperty) p, r);
        return st;
    }

    @Test
    void rotatingAndMirroringEmittersKeepsRotatedAndHalfMatched() {
        Direction E = Direction.EAST, U = Direction.UP;
        // The same table of rotations and mirrors must hold for all three listed emitter blocks.
        for (RegistryObject<Block> o : new RegistryObject[] {ModBlocks.VINTAGE_FIZZLER_EMITTER, ModBlocks.ERODEDLASERFIELD_EMITTER, ModBlocks.LIFEFORM_SENSOR_EMITTER}) {
            Block b = o.get();
            // floor: a quarter turn swaps the stretch axis and the halves, a half turn only the halves
            assertEquals(s(b, U, true, UP), b.func_185499_a(s(b, U, false, LO), Rotation.CLOCKWISE_90));
            assertEquals(s(b, U, false, UP), b.func_185499_a(s(b, U, false, LO), Rotation.CLOCKWISE_180));
            // wall: upright keeps its halves, lying (up = south) swaps them when turned west
            assertEquals(s(b, Direction.SOUTH, false, LO), b.func_185499_a(s(b, E, false, LO), Rotation.CLOCKWISE_90));
            assertEquals(s(b, Direction.SOUTH, true, UP), b.func_185499_a(s(b, E, true, LO), Rotation.CLOCKWISE_90));
            assertEquals(s(b, Direction.NORTH, true, LO), b.func_185499_a(s(b, E, true, LO), Rotation.COUNTERCLOCKWISE_90));
            // A front-back mirror turns an upright east emitter to west and keeps its half. A
            // left-right mirror keeps a lying east emitter's facing but swaps its half.
            assertEquals(s(b, Direction.WEST, false, LO), b.func_185471_a(s(b, E, false, LO), Mirror.FRONT_BACK));
            assertEquals(s(b, E, true, UP), b.func_185471_a(s(b, E, true, LO), Mirror.LEFT_RIGHT));
            // On the floor, a left-right mirror swaps the halves when not rotated and leaves them
            // as they are when rotated.
            assertEquals(s(b, U, false, UP), b.func_185471_a(s(b, U, false, LO), Mirror.LEFT_RIGHT));
            assertEquals(s(b, U, true, LO), b.func_185471_a(s(b, U, true, LO), Mirror.LEFT_RIGHT));
        }
    }
}
