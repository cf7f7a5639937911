/*
 * Runs the hard-light bridge emitter, pellet emitter, pellet catcher and energy pellet through
 * Host ticks, then reads back entities, block states, sounds, particles, rendered vertices and
 * saved NBT. bridge() and pellets() build the two fixed setups at EM and PE. segs() turns the
 * bridge segments that EM owns into one sorted x/y/z string so a whole layout can be compared at
 * once, and row() builds the expected string for a straight run. all() searches x and z from -50
 * to 50 over the full height, which covers every setup here.
 */
package ua.renbedor.portalmodadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.LocatableSound;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tags.BlockTags;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.PortalMod;
import net.portalmod.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.portalmod.common.sorted.cube.Cube;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.init.BlockInit;
import standin.Host;
import ua.renbedor.portalmodadditions.block.HardLightBridgeEmitter;
import ua.renbedor.portalmodadditions.block.PelletCatcherBlock;
import ua.renbedor.portalmodadditions.block.PelletEmitterBlock;
import ua.renbedor.portalmodadditions.client.renderer.EnergyPelletLoopSound;
import ua.renbedor.portalmodadditions.entity.CoreEntity;
import ua.renbedor.portalmodadditions.entity.EnergyPelletEntity;
import ua.renbedor.portalmodadditions.entity.GelBallEntity;
import ua.renbedor.portalmodadditions.entity.Hard_lightent;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;
import ua.renbedor.portalmodadditions.init.ModSounds;
import ua.renbedor.portalmodadditions.tileentity.CatcherTileEntity;
import ua.renbedor.portalmodadditions.tileentity.GelDropperTileEntity;

class BridgePelletTest extends HostTest {
    /**
     * EM is where the bridge emitter ends up. PE is where the pellet emitter ends up; its pellets
     * fly east along z 20.
     */
    private static final BlockPos EM = new BlockPos(11, 100, 10), PE = new BlockPos(10, 100, 20);

    private static void set(BlockPos p, Block b) {
        Host.world.func_175656_a(p, b.func_176223_P());
    }

    /**
     * Collects every entity of class c inside the box.
     */
    private static <T extends Entity> List<T> all(Class<T> c) {
        return Host.world.func_217357_a(c, new AxisAlignedBB(-50, 0, -50, 50, 256, 50));
    }

    /**
     * Sorting is done on the strings, so the result matches row only when the xs also sort that
     * way as text. That holds for every call here.
     */
    private static String segs() {
        return all(Hard_lightent.class).stream().filter(e -> EM.equals(e.ownerPos))
                .map(e -> e.func_226277_ct_() + "/" + e.func_226278_cu_() + "/" + e.func_226281_cx_()).sorted().collect(Collectors.joining(" "));
    }

    private static String row(double y, double z, double... xs) {
        StringBuilder b = new StringBuilder();
        // Numbers use Java's double-to-string form, for example 100.5625 and 10.5.
        for (double x : xs) b.append(b.length() > 0 ? " " : "").append(x + "/" + y + "/" + z);
        return b.toString();
    }

    /** A bridge emitter placed on the east face of a stone at x 10, facing east, with a stone at x 16 ahead. */
    private static void bridge() {
        set(EM.func_177976_e(), Blocks.field_150348_b);
        set(new BlockPos(16, 100, 10), Blocks.field_150348_b);
        // Clicking the east face of the stone at x 10 while looking west places the emitter at EM,
        // and it faces east.
        Host.place(item("hardlightbridge_emitter"), EM.func_177976_e(), Direction.EAST, Direction.WEST);
    }

    /**
     * Looks up an item by name in the portalmodadditions namespace.
     */
    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("portalmodadditions", name));
    }

    /** A pellet emitter at PE facing east (placed looking west), powered by a redstone block; at x 15 a stone, or a catcher placed looking catcherLook. */
    private static void pellets(Direction catcherLook) {
        set(PE.func_177977_b(), Blocks.field_150348_b);
        // Placed on top of the stone under PE while looking west. The test then checks that FACING
        // is EAST, the opposite of the look direction.
        Host.place(item("pellet_emitter"), PE.func_177977_b(), Direction.UP, Direction.WEST);
        // x 15 is five cells east of PE. It holds either the target stone or the catcher, which
        // sits on its own stone.
        BlockPos far = PE.func_177965_g(5);
        if (catcherLook != null) {
            set(far.func_177977_b(), Blocks.field_150348_b);
            Host.place(item("pellet_catcher"), far.func_177977_b(), Direction.UP, catcherLook);
        } else set(far, Blocks.field_150348_b);
        set(PE.func_177976_e(), Blocks.field_150451_bX);
    }

    /**
     * Counts every recorded sound event equal to s.
     */
    private static long count(SoundEvent s) {
        return Host.world.sounds.stream().filter(x -> x.sound == s).count();
    }

    /** Ticks until the first bounce sound. */
    private static void untilBounce() {
        // Ticks at most 40 times, stops as soon as one bounce is heard, and requires exactly one.
        for (int i = 0; i < 40 && count(ModSounds.ENERGY_BOUNCE.get()) == 0; i++) Host.tick(1);
        assertEquals(1, count(ModSounds.ENERGY_BOUNCE.get()));
    }

    @Test
    void bridgeSegmentsAlongFacingThroughPortalsHoldingCubes() {
        bridge();
        assertEquals(Direction.EAST, Host.world.func_180495_p(EM).func_177229_b(HardLightBridgeEmitter.FACING));
        // After two ticks the segments sit at y 100.5625, z 10.5, and x 11.5 to 15.5. That is one
        // segment in the emitter's own cell and one in each cell up to the stone at x 16.
        Host.tick(2);
        String line = row(100.5625, 10.5, 11.5, 12.5, 13.5, 14.5, 15.5);
        assertEquals(line, segs());
        // Segments heading east face east (yaw 270), not west (90).
        for (Hard_lightent e : all(Hard_lightent.class)) assertEquals(270.0F, e.field_70177_z);
        // The layout is unchanged 20 ticks later, so segments are not stacked up over time.
        Host.tick(20);
        assertEquals(line, segs());

        // The cube starts just above the bridge, moving down at 0.1.
        Cube cube = Host.spawn(PortalMod.COMPANION_CUBE.get(), Host.world, 12.5, 100.58, 10.5);
        cube.func_213293_j(0, -0.1, 0);
        Host.tick(10);
        // It rests at 100.6125, which is 0.05 above the segment centre, with zero vertical speed
        // and on the ground.
        assertEquals(100.6125, cube.func_226278_cu_(), 1e-6);
        assertEquals(0.0, cube.func_213322_ci().field_72448_b);
        assertTrue(cube.field_70122_E);

        set(new BlockPos(14, 100, 10), Blocks.field_150348_b);
        // The stone at x 14 blocks the straight path, and portal a faces the bridge on that
        // stone's west face. Portal b, at x 20 on z 15.5, faces east, with stones at x 19 behind
        // it and x 24 ahead of it.
        PortalEntity a = new PortalEntity(Host.world, 14.0, 100.5, 10.5, Direction.WEST);
        PortalEntity b = new PortalEntity(Host.world, 20.0, 100.5, 15.5, Direction.EAST);
        set(new BlockPos(19, 100, 15), Blocks.field_150348_b);
        set(new BlockPos(24, 100, 15), Blocks.field_150348_b);
        a.link(b);
        Host.world.func_217376_c(a);
        Host.world.func_217376_c(b);
        Host.tick(6);
        // The bridge stops at x 13.5 before portal a. It continues out of portal b at z 15.5 from
        // x 20.5 to 23.5, ending before the stone at x 24.
        assertEquals(row(100.5625, 10.5, 11.5, 12.5, 13.5) + " " + row(100.5625, 15.5, 20.5, 21.5, 22.5, 23.5), segs());

        // After the emitter breaks, its segments are still there two ticks later and gone after
        // four.
        assertTrue(Host.breakBlock(EM));
        Host.tick(2);
        assertFalse(segs().isEmpty());
        Host.tick(2);
        assertEquals("", segs());
    }

    @Test
    void bridgeStopsAtBlocksAndFollowsIndicators() {
        bridge();
        BlockPos ind = EM.func_177978_c();
        set(ind, BlockInit.ANTLINE_INDICATOR.get());
        // With an inactive antline indicator beside the emitter, no bridge is built.
        Host.tick(4);
        assertEquals("", segs());
        // Activating the indicator builds the full line within two ticks.
        Host.world.func_175656_a(ind, Host.world.func_180495_p(ind).func_206870_a(AntlineIndicatorBlock.ACTIVE, true));
        Host.tick(2);
        assertEquals(row(100.5625, 10.5, 11.5, 12.5, 13.5, 14.5, 15.5), segs());

        set(new BlockPos(13, 100, 10), Blocks.field_150359_w);
        Host.tick(6);
        assertEquals(row(100.5625, 10.5, 11.5, 12.5), segs());
        ResourceLocation tag = new ResourceLocation("portalmodadditions", "passable_for_bridge");
        // Once glass is bound into the passable_for_bridge tag, the bridge passes through it
        // again.
        BlockTags.bind(tag, Blocks.field_150359_w);
        try {
            Host.tick(2);
            assertEquals(row(100.5625, 10.5, 11.5, 12.5, 13.5, 14.5, 15.5), segs());
        } finally {
            // Unbinding in finally empties the tag again even if the assertion fails, so other
            // tests do not see glass in it.
            BlockTags.bind(tag);
        }
    }

    @Test
    void pelletBouncesExplodesAtFuseEndAndIsFiredAgain() {
        pellets(null);
        assertEquals(Direction.EAST, Host.world.func_180495_p(PE).func_177229_b(PelletEmitterBlock.FACING));
        List<EnergyPelletEntity> ps = all(EnergyPelletEntity.class);
        assertEquals(1, ps.size());
        EnergyPelletEntity p = ps.get(0);
        // The first pellet exists right after pellets() returns, at x 11.5, the centre of the cell
        // in front of the emitter.
        assertEquals(11.5, p.func_226277_ct_());
        untilBounce();
        // The fuse reads 0 at the first bounce.
        assertEquals(0.0F, p.getFuseProgress());
        double x = p.func_226277_ct_();
        Host.tick(1);
        // After the bounce the pellet moves back west and has not reached x 15.
        assertTrue(p.func_226277_ct_() < x && p.func_226277_ct_() < 15);
        Host.tick(159);
        // After 160 ticks since the bounce (the 1 above plus 159) the fuse reads 0.5, so a full
        // fuse is 320 ticks. The checks below confirm the pellet dies on tick 320.
        assertEquals(0.5F, p.getFuseProgress());
        Host.tick(159);
        assertTrue(p.func_70089_S());
        assertEquals(0, count(ModSounds.ENERGY_SING_EXPLOSION.get()));
        Host.tick(1);
        assertFalse(p.func_70089_S());
        assertEquals(1, count(ModSounds.ENERGY_SING_EXPLOSION.get()));
        // The explosion produces 41 particles.
        assertEquals(41, Host.world.particles.size());
        assertTrue(count(ModSounds.ENERGY_BOUNCE.get()) > 10);
        // One tick after the death, the still-powered emitter fires a new, different pellet.
        Host.tick(1);
        ps = all(EnergyPelletEntity.class);
        assertEquals(1, ps.size());
        assertTrue(ps.get(0) != p && ps.get(0).func_70089_S());

        // a living thing on the path dies, and the pellet with it
        CoreEntity core = Host.spawn(ModEntityTypes.CORE.get(), Host.world, 13.5, 100.0, 20.5);
        Host.tick(8);
        assertFalse(core.func_70089_S());
        assertFalse(ps.get(0).func_70089_S());
        assertEquals(1, count(ModSounds.ENERGY_DISINTEGRATE.get()));
    }

    @Test
    void catcherTakesPelletsOnItsFaceOnly() {
        // A catcher placed looking east faces west, toward the emitter.
        pellets(Direction.EAST);
        BlockPos c = PE.func_177965_g(5);
        assertEquals(Direction.WEST, Host.world.func_180495_p(c).func_177229_b(PelletCatcherBlock.FACING));
        EnergyPelletEntity p = all(EnergyPelletEntity.class).get(0);
        // Within 10 ticks the pellet is caught without bouncing. The catcher becomes POWERED, the
        // cell east of it reads 15, and its saved data has Active set.
        Host.tick(10);
        assertFalse(p.func_70089_S());
        assertEquals(0, count(ModSounds.ENERGY_BOUNCE.get()));
        assertTrue(Host.world.func_180495_p(c).func_177229_b(PelletCatcherBlock.POWERED));
        assertEquals(15, Host.world.func_175687_A(c.func_177974_f()));
        assertTrue(Host.world.func_175625_s(c).func_189515_b(new CompoundNBT()).func_74767_n("Active"));

        Host.freshWorld();
        // Looking south gives a catcher that does not face the emitter. The pellet bounces off it,
        // survives, and leaves the catcher unpowered.
        pellets(Direction.SOUTH);
        p = all(EnergyPelletEntity.class).get(0);
        Host.tick(10);
        assertTrue(p.func_70089_S());
        assertEquals(1, count(ModSounds.ENERGY_BOUNCE.get()));
        assertFalse(Host.world.func_180495_p(PE.func_177965_g(5)).func_177229_b(PelletCatcherBlock.POWERED));
    }

    @Test
    void fusePausesWhileTouchingACubeAndOnlyTheFirstLivingDies() {
        pellets(null);
        EnergyPelletEntity p = all(EnergyPelletEntity.class).get(0);
        untilBounce();
        // The cube stands on the pellet's path at x 12.5.
        Cube cube = Host.spawn(PortalMod.COMPANION_CUBE.get(), Host.world, 12.5, 100.3, 20.5);
        // 320 ticks would use up a full fuse, yet the pellet is alive and the cube is at full
        // health.
        Host.tick(320);
        assertTrue(p.func_70089_S());
        assertEquals(cube.func_110138_aP(), cube.func_110143_aJ());
        // The pellet still explodes within another 400 ticks, exactly once.
        Host.tick(400);
        assertFalse(p.func_70089_S());
        assertEquals(1, count(ModSounds.ENERGY_SING_EXPLOSION.get()));

        Host.freshWorld();
        // Two cores share one cell on the path. The pellet dies, and exactly one of the two cores
        // dies with it.
        LivingEntity one = Host.spawn(ModEntityTypes.CORE.get(), Host.world, 13.5, 100.0, 20.5);
        LivingEntity two = Host.spawn(ModEntityTypes.CORE.get(), Host.world, 13.5, 100.0, 20.5);
        pellets(null);
        p = all(EnergyPelletEntity.class).get(0);
        for (int i = 0; i < 10 && p.func_70089_S(); i++) Host.tick(1);
        assertFalse(p.func_70089_S());
        assertTrue(one.func_70089_S() != two.func_70089_S());
    }

    @Test
    void fuseStartsAtTheFirstBlockBounceAfterACubeBounce() {
        pellets(null);
        EnergyPelletEntity p = all(EnergyPelletEntity.class).get(0);
        // The cube at x 13.5 is in the path before the first bounce. Once it is removed, the
        // pellet still explodes within 400 ticks, once.
        Cube cube = Host.spawn(PortalMod.COMPANION_CUBE.get(), Host.world, 13.5, 100.3, 20.5);
        untilBounce();
        cube.func_70106_y();
        Host.tick(400);
        assertFalse(p.func_70089_S());
        assertEquals(1, count(ModSounds.ENERGY_SING_EXPLOSION.get()));
    }

    @Test
    void clientLoopSoundFollowsPelletAndRendererFades() throws Exception {
        // The client sound handler records played and playing sounds, which are compared before
        // and after each step.
        SoundHandler sh = Minecraft.func_71410_x().func_147118_V();
        int played = sh.played.size();
        // A pellet in the client world starts one looping sound after one tick.
        EnergyPelletEntity cp = Host.spawn(ModEntityTypes.ENERGY_PELLET.get(), Host.clientWorld, 3.5, 100.5, 3.5);
        Host.tick(1);
        assertEquals(played + 1, sh.played.size());
        ISound s = sh.played.get(played);
        assertTrue(s instanceof EnergyPelletLoopSound && sh.playing.contains(s));
        Host.move(cp, 5.5, 101.0, 7.5);
        Host.tick(1);
        // Reads LocatableSound's x field by reflection to show that the sound moved to the
        // pellet's new x of 5.5.
        Field fx = LocatableSound.class.getDeclaredField("field_147660_d");
        fx.setAccessible(true);
        assertEquals(5.5, fx.getDouble(s), 1e-6);
        // Removing the pellet stops its sound.
        cp.func_70106_y();
        Host.tick(1);
        assertFalse(sh.playing.contains(s));
        // A pellet in the server world starts no sound.
        Host.spawn(ModEntityTypes.ENERGY_PELLET.get(), Host.world, 3.5, 100.5, 3.5).func_70106_y();
        Host.tick(1);
        assertEquals(played + 1, sh.played.size());

        cp = Host.spawn(ModEntityTypes.ENERGY_PELLET.get(), Host.clientWorld, 3.5, 100.5, 3.5);
        // After six ticks, the first vertex of a client pellet is at 0.3, -0.3 with 255 at index
        // 6.
        Host.tick(6);
        float[] v = render(cp).get(0);
        assertEquals(0.3F, v[0], 1e-5);
        assertEquals(-0.3F, v[1], 1e-5);
        assertEquals(255.0F, v[6]);
        assertEquals(0.5F, v[8], 1e-6);

        pellets(null);
        EnergyPelletEntity p = all(EnergyPelletEntity.class).get(0);
        untilBounce();
        // 160 ticks after the bounce, all four vertices have 127 at index 6. 150 ticks later it is
        // 32, so that value falls as the fuse burns.
        Host.tick(160);
        List<float[]> vs = render(p);
        assertEquals(4, vs.size());
        for (float[] x : vs) assertEquals(127.0F, x[6]);
        Host.tick(150);
        assertEquals(32.0F, render(p).get(0)[6]);
    }

    /**
     * Renders e into a fresh buffer set and returns the vertices written under the pellet
     * texture's render type.
     */
    private static List<float[]> render(EnergyPelletEntity e) {
        IRenderTypeBuffer.Impl buf = new IRenderTypeBuffer.Impl();
        Minecraft.func_71410_x().func_175598_ae().renderEntity(e, 0.0F, new MatrixStack(), buf);
        BufferBuilder b = buf.buffers.get(RenderType.func_228644_e_(new ResourceLocation("portalmodadditions", "textures/entity/energy_pellet.png")));
        return b.vertices;
    }

    @Test
    void savedStateReadsBack() {
        pellets(null);
        EnergyPelletEntity p = all(EnergyPelletEntity.class).get(0);
        untilBounce();
        // Right after the bounce the saved fuseTicks is 0. A new pellet that loads the tag writes
        // the same tag back.
        CompoundNBT t = p.func_189511_e(new CompoundNBT());
        assertEquals(0, t.func_74762_e("fuseTicks"));
        EnergyPelletEntity pc = new EnergyPelletEntity(ModEntityTypes.ENERGY_PELLET.get(), Host.world);
        pc.func_70020_e(t);
        assertEquals(t, pc.func_189511_e(new CompoundNBT()));

        Host.freshWorld();
        pellets(Direction.EAST);
        Host.tick(10);
        TileEntity te = Host.world.func_175625_s(PE.func_177965_g(5));
        // The catcher that caught the pellet saves Active as 1.
        check(te, new CatcherTileEntity(), "Active", 1);

        BlockPos d = new BlockPos(20, 100, 30);
        set(d, Blocks.field_150348_b);
        Host.place(item("gel_dropper"), d, Direction.UP, Direction.NORTH);
        // Using propulsion gel on the dropper gives it GelType 2.
        Host.use(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("portalmod:propulsion_gel"))), d.func_177984_a(), Direction.NORTH, Direction.SOUTH);
        Host.tick(1);
        check(Host.world.func_175625_s(d.func_177984_a()), new GelDropperTileEntity(), "GelType", 2);

        // A gel ball created with type 2 keeps that type after a save and reload.
        GelBallEntity ball = new GelBallEntity(Host.world, 0.5, 150, 0.5, 2);
        t = ball.func_189511_e(new CompoundNBT());
        GelBallEntity bc = new GelBallEntity(ModEntityTypes.GEL_BALL.get(), Host.world);
        bc.func_70020_e(t);
        assertEquals(2, bc.getGelType());
        assertEquals(t, bc.func_189511_e(new CompoundNBT()));
    }

    /**
     * Saves te, checks that the key holds value, loads the tag into copy with te's block state,
     * and requires copy to save an equal tag.
     */
    private static void check(TileEntity te, TileEntity copy, String key, int value) {
        CompoundNBT t = te.func_189515_b(new CompoundNBT());
        assertEquals(value, t.func_74762_e(key));
        copy.func_230337_a_(te.func_195044_w(), t);
        assertEquals(t, copy.func_189515_b(new CompoundNBT()));
    }
}
