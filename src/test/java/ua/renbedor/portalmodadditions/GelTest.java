/*
 * Drives the gel dropper and gel balls in a fresh world. The dropper is hung as a
 * two-by-two-by-two block under a stone ceiling and loaded by using items on it, then checked for
 * when balls appear, where they paint and how it breaks. Other tests check refused placement,
 * which items it takes or ignores and what is handed back, and gating by an antline indicator.
 * They also check how a thrown ball paints three gel blocks on the face it hits or clears gel with
 * type 4, and how long a ball lasts with nothing to hit. Types appear as numbers: 0 conversion
 * gel, 1 repulsion, 2 propulsion, 4 from a water bucket.
 */
package ua.renbedor.portalmodadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.portalmod.common.sorted.gel.GelBlock;
import net.portalmod.core.init.BlockInit;
import standin.Host;
import ua.renbedor.portalmodadditions.block.ConversionGelBlock;
import ua.renbedor.portalmodadditions.block.GelDropperBlock;
import ua.renbedor.portalmodadditions.entity.GelBallEntity;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.tileentity.GelDropperTileEntity;

class GelTest extends HostTest {
    /**
     * CEIL is two above MAIN, so a dropper hung under it fills y 104 and 105, from MAIN to MAIN +
     * (1, 1, 1).
     */
    private static final BlockPos CEIL = new BlockPos(10, 106, 10), MAIN = new BlockPos(10, 104, 10);

    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    private static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    /**
     * Fills the inclusive box between the two corners with b's default state.
     */
    private static void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block b) {
        for (BlockPos p : BlockPos.func_218278_a(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1))) Host.world.func_175656_a(p, b.func_176223_P());
    }

    private static List<BlockPos> parts() {
        List<BlockPos> l = new ArrayList<>();
        // BlockPos iteration hands out one reused mutable position, so each is copied to an
        // immutable one before it is kept.
        for (BlockPos p : BlockPos.func_218278_a(MAIN, MAIN.func_177982_a(1, 1, 1))) l.add(p.func_185334_h());
        return l;
    }

    /** A dropper hung from a ceiling block, its main cell at MAIN, over a stone floor at y 100. */
    private static ActionResultType dropper() {
        Host.world.func_175656_a(CEIL, Blocks.field_150348_b.func_176223_P());
        // The floor spans x and z 8 to 13, under the whole dropper, so gel from its balls sits at
        // y 101.
        fill(8, 100, 8, 13, 100, 13, Blocks.field_150348_b);
        return Host.place(item("portalmodadditions:gel_dropper"), CEIL, Direction.DOWN, Direction.UP);
    }

    private static List<GelBallEntity> balls() {
        // Collects balls in a box from the origin to 30 in x and z, which takes in the dropper and
        // the walls built here.
        return Host.world.func_217357_a(GelBallEntity.class, new AxisAlignedBB(0, 0, 0, 30, 256, 30));
    }

    private static List<BlockPos> gel(Block b) {
        // Collects cells holding b within x and z 5 to 25 and y 99 to 110, copying positions for
        // the same reason as parts.
        List<BlockPos> l = new ArrayList<>();
        for (BlockPos p : BlockPos.func_218278_a(new BlockPos(5, 99, 5), new BlockPos(25, 110, 25)))
            if (Host.world.func_180495_p(p).func_203425_a(b)) l.add(p.func_185334_h());
        return l;
    }

    private static GelBallEntity throwBall(int type, double x, double y, double z, Vector3d dir) {
        GelBallEntity ball = new GelBallEntity(Host.world, x, y, z, type);
        // Aims the ball along dir at speed 0.5 with no spread, so its path is exact.
        ball.func_70186_c(dir.field_72450_a, dir.field_72448_b, dir.field_72449_c, 0.5F, 0.0F);
        Host.world.func_217376_c(ball);
        return ball;
    }

    @Test
    void gelDropperTakesGelDropsBallsAndBreaksWhole() {
        // Placement must succeed and all eight cells must hold the dropper, with its tile entity
        // at MAIN.
        assertTrue(dropper().func_226246_a_());
        for (BlockPos p : parts()) assertTrue(Host.world.func_180495_p(p).func_203425_a(ModBlocks.GEL_DROPPER.get()), p.toString());
        assertTrue(Host.world.func_175625_s(MAIN) instanceof GelDropperTileEntity);

        ItemStack gel = new ItemStack(item("portalmod:repulsion_gel"));
        // Using the gel on the far corner, MAIN + (1, 1, 1), must set GEL_TYPE 1 on all eight
        // cells and leave the bucket in the hand.
        assertEquals(ActionResultType.CONSUME, Host.use(gel, MAIN.func_177982_a(1, 1, 1), Direction.NORTH, Direction.SOUTH));
        for (BlockPos p : parts()) assertEquals(1, (int) Host.world.func_180495_p(p).func_177229_b(GelDropperBlock.GEL_TYPE));
        assertEquals(Items.field_151133_ar, Host.player.func_184586_b(Hand.MAIN_HAND).func_77973_b());

        // Balls follow every four ticks: none after three ticks, the first at tick four, the
        // second by tick eight.
        Host.tick(3);
        assertTrue(balls().isEmpty());
        Host.tick(1);
        assertEquals(1, balls().size());
        Host.tick(4);
        assertEquals(2, balls().size());
        for (GelBallEntity b : balls()) assertEquals(1, b.getGelType());
        // Thirty more ticks let the balls fall from the dropper to the floor; each painted cell
        // must be at y 101 with its down side set.
        Host.tick(30);
        List<BlockPos> painted = gel(block("portalmod:repulsion_gel"));
        assertFalse(painted.isEmpty());
        for (BlockPos p : painted) {
            assertEquals(101, p.func_177956_o());
            assertTrue(Host.world.func_180495_p(p).func_177229_b(GelBlock.SIDES.get(Direction.DOWN)));
        }

        // Breaking a lower corner, not MAIN, must clear all eight cells and remove the tile
        // entity.
        assertTrue(Host.breakBlock(MAIN.func_177982_a(1, 0, 1)));
        for (BlockPos p : parts()) assertTrue(Host.world.func_180495_p(p).func_196958_f(), p.toString());
        assertEquals(null, Host.world.func_175625_s(MAIN));
    }

    @Test
    void gelDropperRefusalsAndItems() {
        // A stone block in one part cell makes placement fail, and no other part cell may be
        // filled.
        Host.world.func_175656_a(MAIN.func_177982_a(1, 0, 1), Blocks.field_150348_b.func_176223_P());
        assertEquals(ActionResultType.FAIL, dropper());
        assertTrue(Host.world.func_180495_p(MAIN.func_177984_a()).func_196958_f());
        Host.world.func_175656_a(MAIN.func_177982_a(1, 0, 1), Blocks.field_150350_a.func_176223_P());
        assertTrue(dropper().func_226246_a_());

        // not a gel: nothing changes
        assertEquals(ActionResultType.PASS, Host.use(new ItemStack(Items.field_151133_ar), MAIN, Direction.NORTH, Direction.SOUTH));
        // two gels in survival: one used, the bucket goes to the inventory
        ItemStack two = new ItemStack(item("portalmod:propulsion_gel"), 2);
        // The hand still holds the second gel, so the bucket goes into inventory slot 1.
        Host.use(two, MAIN, Direction.NORTH, Direction.SOUTH);
        assertEquals(1, two.func_190916_E());
        assertEquals(Items.field_151133_ar, Host.player.field_71071_by.func_70301_a(1).func_77973_b());
        // water bucket: type 4, an empty bucket back in hand
        Host.use(new ItemStack(Items.field_151131_as), MAIN, Direction.NORTH, Direction.SOUTH);
        assertEquals(4, (int) Host.world.func_180495_p(MAIN.func_177984_a()).func_177229_b(GelDropperBlock.GEL_TYPE));
        assertEquals(Items.field_151133_ar, Host.player.func_184586_b(Hand.MAIN_HAND).func_77973_b());
        // creative: the conversion gel is not used up
        Host.player.field_71075_bZ.field_75098_d = true;
        ItemStack conv = new ItemStack(item("portalmodadditions:conversion_gel"));
        Host.use(conv, MAIN, Direction.NORTH, Direction.SOUTH);
        assertEquals(1, conv.func_190916_E());
        // MAIN is a different cell from the one read for type 4, so this also shows that the new
        // type reaches more than one cell.
        assertEquals(0, (int) Host.world.func_180495_p(MAIN).func_177229_b(GelDropperBlock.GEL_TYPE));

        // an unlit indicator beside it stops the balls, lighting it starts them
        BlockPos ind = MAIN.func_177976_e();
        Host.world.func_175656_a(ind, BlockInit.ANTLINE_INDICATOR.get().func_176223_P());
        // Eight ticks, two ball periods, pass with the indicator unlit and no ball appears.
        Host.tick(8);
        assertTrue(balls().isEmpty());
        Host.world.func_175656_a(ind, Host.world.func_180495_p(ind).func_206870_a(AntlineIndicatorBlock.ACTIVE, true));
        // Once the indicator is lit, one four-tick period gives one ball carrying the loaded type
        // 0.
        Host.tick(4);
        assertEquals(1, balls().size());
        assertEquals(0, balls().get(0).getGelType());
    }

    @Test
    void gelBallPaintsThreeGelsOnTheFaceItHits() {
        // Stone wall at x 20, y 100 to 104, z 8 to 12. A ball thrown east from x 18.5 meets its
        // west face.
        fill(20, 100, 8, 20, 104, 12, Blocks.field_150348_b);
        GelBallEntity ball = throwBall(0, 18.5, 102.5, 10.5, new Vector3d(1, 0, 0));
        Host.tick(5);
        assertFalse(ball.func_70089_S());
        List<BlockPos> conv = gel(ModBlocks.CONVERSION_GEL.get());
        // The three conversion gel blocks must sit in x 19, the cell in front of the hit face, and
        // face WEST.
        assertEquals(3, conv.size());
        for (BlockPos p : conv) {
            assertEquals(19, p.func_177958_n());
            assertEquals(Direction.WEST, Host.world.func_180495_p(p).func_177229_b(ConversionGelBlock.FACING));
        }

        fill(8, 100, 8, 16, 100, 12, Blocks.field_150348_b);
        Block[] parent = {block("portalmod:repulsion_gel"), block("portalmod:propulsion_gel")};
        for (int t = 1; t <= 2; t++) {
            // Types 1 and 2 drop from x 10.5 and 14.5 (6.5 + 4t), four cells apart, onto the floor
            // filled at y 100.
            throwBall(t, 6.5 + 4 * t, 103.5, 10.5, new Vector3d(0, -1, 0));
            Host.tick(10);
            List<BlockPos> g = gel(parent[t - 1]);
            assertEquals(3, g.size());
            for (BlockPos p : g) {
                BlockState s = Host.world.func_180495_p(p);
                assertEquals(101, p.func_177956_o());
                assertTrue(s.func_177229_b(GelBlock.SIDES.get(Direction.DOWN)) && !s.func_177229_b(GelBlock.SIDES.get(Direction.UP)));
            }
        }

        // A type 4 ball dropped where the type 1 ball landed removes all repulsion gel, while the
        // propulsion gel four cells away stays.
        throwBall(4, 10.5, 103.5, 10.5, new Vector3d(0, -1, 0));
        Host.tick(10);
        assertEquals(0, gel(parent[0]).size());
        assertEquals(3, gel(parent[1]).size());
    }

    @Test
    void gelBallInTheOpenGoesAfter200Ticks() {
        // Thrown up from y 200 at x 0.5, z 30.5, away from every block built here, so only age
        // ends it: still alive after 200 ticks and gone one tick later.
        GelBallEntity ball = throwBall(1, 0.5, 200.0, 30.5, new Vector3d(0, 1, 0));
        Host.tick(200);
        assertTrue(ball.func_70089_S());
        Host.tick(1);
        assertFalse(ball.func_70089_S());
    }
}
