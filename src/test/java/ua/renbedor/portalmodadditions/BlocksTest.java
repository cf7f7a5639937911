/*
 * Places, uses and breaks the mod's blocks through Host, then checks block states, shapes,
 * hardness, sounds and redstone output. Each test lays stone with stone() around S at (0, 64, 0).
 * It places blocks by using the item registered under the block's own id, and reads states back
 * with at. Clicking a block with the portal mod's wrench, through wrench(), cycles a property on
 * several of these blocks, so the wrench tests count the state changes and the sounds each click
 * makes.
 */
package ua.renbedor.portalmodadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.block.AbstractButtonBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.HorizontalFaceBlock;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.PortalMod;
import net.portalmod.common.sorted.button.SuperButtonBlock;

import standin.Host;
import ua.renbedor.portalmodadditions.block.BlockCoreRail;
import ua.renbedor.portalmodadditions.block.ChamberIconBlock;
import ua.renbedor.portalmodadditions.block.ConversionGelBlock;
import ua.renbedor.portalmodadditions.entity.cubeEntity;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;

class BlocksTest extends HostTest {
    private static final BlockPos S = new BlockPos(0, 64, 0);

    private static BlockState at(BlockPos p) {
        return Host.world.func_180495_p(p);
    }

    /**
     * Looks up the item stored under the block's registry id, so a block with no item of the same
     * id makes these tests fail.
     */
    private static Item item(RegistryObject<Block> b) {
        return ForgeRegistries.ITEMS.getValue(b.getId());
    }

    private static void stone(BlockPos p) {
        Host.world.func_175656_a(p, Blocks.field_150348_b.func_176223_P());
    }

    /**
     * Uses the wrench on the top face of p.
     */
    private static ActionResultType wrench(BlockPos p) {
        return Host.use(new ItemStack(PortalMod.WRENCH.get()), p, Direction.UP, Direction.DOWN);
    }

    @Test
    void buildingBlocks() {
        // Each row holds a block, its expected hardness, then its expected blast resistance.
        Object[][] cases = {{ModBlocks.APERTURE_DIAMOND, 1.5F, 2.0F}, {ModBlocks.ASBESTOSTILE_LIGHTYELLOW, 1.5F, 2.0F},
                {ModBlocks.ASBESTOSTILE_DARKYELLOW, 1.5F, 2.0F}, {ModBlocks.CHECKERED_TILE, 2.0F, 3.0F},
                {ModBlocks.APERTURE_GLASS_BLOCK, 0.3F, 0.3F}, {ModBlocks.APERTURE_GLASS_BLOCK_CLEAR, 0.3F, 0.3F}};
        for (int i = 0; i < cases.length; i++) {
            @SuppressWarnings("unchecked")
            RegistryObject<Block> b = (RegistryObject<Block>) cases[i][0];
            // Each case gets its own column along x so placements never touch.
            BlockPos s = S.func_177965_g(i);
            stone(s);
            // Clicking the top of the stone puts the block one cell above it, which is where the
            // next line reads.
            assertTrue(Host.place(item(b), s, Direction.UP, Direction.DOWN).func_226246_a_());
            BlockState st = at(s.func_177984_a());
            assertSame(b.get(), st.func_177230_c());
            // func_185887_b returns the state's hardness at that position.
            assertEquals(cases[i][1], st.func_185887_b(Host.world, s.func_177984_a()));
            // func_149638_a returns the block's blast resistance.
            assertEquals(cases[i][2], st.func_177230_c().func_149638_a());
        }
    }

    @Test
    void chamberIconAndWrench() {
        stone(S);
        BlockPos p = S.func_177978_c();
        // Clicking the north face of the stone puts the icon at S.north, facing north.
        assertTrue(Host.place(item(ModBlocks.CHAMBERICONBLOCK), S, Direction.NORTH, Direction.SOUTH).func_226246_a_());
        assertEquals(Direction.NORTH, at(p).func_177229_b(HorizontalBlock.field_185512_D));
        // The shape is 0.75 wide and 0.75 tall, and 1/16 deep at z from 0.9375 to 1. That is the
        // side touching the stone at S.
        assertEquals(new AxisAlignedBB(0.125, 0, 0.9375, 0.875, 0.75, 1), at(p).func_196954_c(Host.world, p).func_197752_a());
        // Seven wrench clicks step SIGN_TYPE through 1 to 6 and back to 0, so the property has
        // seven values and wraps around. When i is 7, i % 7 gives 0.
        for (int i = 1; i <= 7; i++) {
            assertTrue(wrench(p).func_226246_a_());
            assertEquals(i % 7, at(p).func_177229_b(ChamberIconBlock.SIGN_TYPE));
        }
        // Without the wall behind it the sign goes.
        assertTrue(Host.breakBlock(S));
        assertTrue(at(p).func_196958_f());
    }

    @Test
    void chamberIconRefused() {
        stone(S);
        Item icon = item(ModBlocks.CHAMBERICONBLOCK);
        // The top and bottom faces are refused, so the icon only goes on walls.
        assertEquals(ActionResultType.FAIL, Host.place(icon, S, Direction.UP, Direction.DOWN));
        assertEquals(ActionResultType.FAIL, Host.place(icon, S, Direction.DOWN, Direction.UP));
        // A core rail has no collision, so no sturdy face to hang on.
        Host.place(item(ModBlocks.BLOCKCORERAIL), S, Direction.UP, Direction.NORTH);
        assertEquals(ActionResultType.FAIL, Host.place(icon, S.func_177984_a(), Direction.EAST, Direction.WEST));
        // None of the refused placements left a block in the cells they would have used.
        assertTrue(at(S.func_177977_b()).func_196958_f());
        assertTrue(at(S.func_177981_b(2)).func_196958_f());
        assertTrue(at(S.func_177984_a().func_177974_f()).func_196958_f());
    }

    @Test
    void coreRailAndWrench() {
        stone(S);
        BlockPos p = S.func_177984_a();
        // The rail is placed looking north but faces south, the opposite of the look direction.
        Host.place(item(ModBlocks.BLOCKCORERAIL), S, Direction.UP, Direction.NORTH);
        assertEquals(Direction.SOUTH, at(p).func_177229_b(BlockCoreRail.FACING));
        // The player's collision shape is empty, so the rail can be walked through.
        assertTrue(at(p).func_215685_b(Host.world, p, ISelectionContext.func_216374_a(Host.player)).func_197766_b());
        // Starting from STRAIGHT, five wrench clicks go TURN, T_SHAPE, FOUR_WAY, DEAD_END and back
        // to STRAIGHT.
        BlockCoreRail.RailShape[] cycle = {BlockCoreRail.RailShape.TURN, BlockCoreRail.RailShape.T_SHAPE, BlockCoreRail.RailShape.FOUR_WAY,
                BlockCoreRail.RailShape.DEAD_END, BlockCoreRail.RailShape.STRAIGHT};
        for (BlockCoreRail.RailShape shape : cycle) {
            int sounds = Host.world.sounds.size();
            assertTrue(wrench(p).func_226246_a_());
            assertEquals(shape, at(p).func_177229_b(BlockCoreRail.SHAPE));
            // Each click plays exactly one sound, and it is this particular vanilla sound.
            assertEquals(sounds + 1, Host.world.sounds.size());
            assertSame(SoundEvents.field_187617_cK, Host.world.sounds.get(sounds).sound);
        }
        // While sneaking, the wrench switches MODE between NORMAL and PASSIVE and leaves SHAPE
        // unchanged.
        Host.player.func_226284_e_(true);
        wrench(p);
        assertEquals(BlockCoreRail.RailMode.PASSIVE, at(p).func_177229_b(BlockCoreRail.MODE));
        assertEquals(BlockCoreRail.RailShape.STRAIGHT, at(p).func_177229_b(BlockCoreRail.SHAPE));
        wrench(p);
        assertEquals(BlockCoreRail.RailMode.NORMAL, at(p).func_177229_b(BlockCoreRail.MODE));
        // Five shape clicks and two mode clicks give 7 sounds, so mode clicks play a sound too.
        assertEquals(7, Host.world.sounds.size());
    }

    @Test
    void conversionGel() {
        stone(S);
        Item gel = item(ModBlocks.CONVERSION_GEL);
        // Gel is placed on each of the six faces of the stone. FACING equals the face that was
        // clicked, and the gel has no collision.
        for (Direction d : Direction.values()) {
            BlockPos p = S.func_177972_a(d);
            assertTrue(Host.place(gel, S, d, d.func_176734_d()).func_226246_a_());
            assertEquals(d, at(p).func_177229_b(ConversionGelBlock.FACING));
            assertTrue(at(p).func_196952_d(Host.world, p).func_197766_b());
            double[] lo = {0, 0, 0}, hi = {1, 1, 1};
            int a = d.func_176740_k().ordinal();
            // The outline is a 1/16 slab lying against the stone. For UP the gel sits above the
            // stone, so y runs from 0 to 1/16. For DOWN the gel sits below, so y runs from 15/16
            // to 1.
            if (d.func_176743_c() == Direction.AxisDirection.POSITIVE) hi[a] = 1 / 16.0;
            else lo[a] = 15 / 16.0;
            assertEquals(new AxisAlignedBB(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2]), at(p).func_196954_c(Host.world, p).func_197752_a());
        }
        // Not on gel: the gel on top would be the support.
        assertEquals(ActionResultType.FAIL, Host.place(gel, S.func_177984_a(), Direction.UP, Direction.DOWN));
        assertTrue(at(S.func_177981_b(2)).func_196958_f());
        // Breaking the stone removes all six gels, because each one loses its support.
        Host.breakBlock(S);
        for (Direction d : Direction.values()) assertTrue(at(S.func_177972_a(d)).func_196958_f(), d.toString());
    }

    @Test
    void pinkField() {
        stone(S);
        BlockPos p = S.func_177984_a();
        assertTrue(Host.place(item(ModBlocks.PINK_FIELD), S, Direction.UP, Direction.DOWN).func_226246_a_());
        BlockState st = at(p);
        assertSame(ModBlocks.PINK_FIELD.get(), st.func_177230_c());
        // The cube spawns inside the field's cell so that it can be used as the collision context.
        cubeEntity cube = Host.spawn(ModEntityTypes.CUBE.get(), Host.world, 0.5, 65, 0.5);
        VoxelShape forPlayer = st.func_215685_b(Host.world, p, ISelectionContext.func_216374_a(Host.player));
        // The field is a full cube for the player but empty for the cube: it stops players and
        // lets cubes through.
        assertEquals(new AxisAlignedBB(0, 0, 0, 1, 1, 1), forPlayer.func_197752_a());
        assertTrue(st.func_215685_b(Host.world, p, ISelectionContext.func_216374_a(cube)).func_197766_b());
        // Without any entity context the collision shape is also empty.
        assertTrue(st.func_196952_d(Host.world, p).func_197766_b());
        assertEquals(15, st.func_185906_d());
        // A hardness of -1 is the vanilla value for blocks that cannot be broken, and the player's
        // mining progress on the next line is 0.
        assertEquals(-1.0F, st.func_185887_b(Host.world, p));
        assertEquals(0.0F, st.func_177230_c().func_180647_a(st, Host.player, Host.world, p));
    }

    @Test
    void vintageDoorAndButtons() {
        // Three stones at x 0 to 2. The door goes on the first, the standing button on the north
        // face of the third, and the super button on top of the second.
        for (int x = 0; x < 3; x++) stone(S.func_177965_g(x));
        BlockPos d = S.func_177984_a();
        // The door fills two cells: LOWER at S.up and UPPER above it, both facing north.
        assertTrue(Host.place(item(ModBlocks.VINTAGE_CHAMBER_DOOR), S, Direction.UP, Direction.NORTH).func_226246_a_());
        assertEquals(DoubleBlockHalf.LOWER, at(d).func_177229_b(DoorBlock.field_176523_O));
        assertEquals(DoubleBlockHalf.UPPER, at(d.func_177984_a()).func_177229_b(DoorBlock.field_176523_O));
        assertEquals(Direction.NORTH, at(d).func_177229_b(DoorBlock.field_176520_a));
        // Iron-like: a hand does not open it, redstone does.
        Host.use(ItemStack.field_190927_a, d, Direction.SOUTH, Direction.NORTH);
        assertFalse(at(d).func_177229_b(DoorBlock.field_176519_b));
        // A redstone block west of the lower half opens both halves.
        Host.world.func_175656_a(d.func_177976_e(), Blocks.field_150451_bX.func_176223_P());
        assertTrue(at(d).func_177229_b(DoorBlock.field_176519_b));
        assertTrue(at(d.func_177984_a()).func_177229_b(DoorBlock.field_176519_b));

        BlockPos w = S.func_177965_g(2), b = w.func_177978_c();
        // Clicking the north face puts the button on the wall at b, facing north.
        assertTrue(Host.place(item(ModBlocks.VINTAGE_STANDING_BUTTON), w, Direction.NORTH, Direction.SOUTH).func_226246_a_());
        assertEquals(AttachFace.WALL, at(b).func_177229_b(HorizontalFaceBlock.field_196366_M));
        assertEquals(Direction.NORTH, at(b).func_177229_b(HorizontalBlock.field_185512_D));
        Host.use(ItemStack.field_190927_a, b, Direction.NORTH, Direction.SOUTH);
        assertTrue(at(b).func_177229_b(AbstractButtonBlock.field_176584_b));
        // While the button is pressed, the stone it hangs on gets strong power 15.
        assertEquals(15, Host.world.func_175676_y(w));
        // The press has ended within 20 ticks.
        Host.tick(20);
        assertFalse(at(b).func_177229_b(AbstractButtonBlock.field_176584_b));

        BlockPos s = S.func_177974_f().func_177984_a();
        // The super button placed on the stone at x 1 starts with ACTIVE false.
        assertTrue(Host.place(item(ModBlocks.VINTAGE_SUPER_BUTTON), S.func_177974_f(), Direction.UP, Direction.DOWN).func_226246_a_());
        assertTrue(at(s).func_177230_c() instanceof SuperButtonBlock);
        assertFalse(at(s).func_177229_b(SuperButtonBlock.ACTIVE));
    }
}
