/*
 * Tests the mod's entities: three companion cube types, two core types and two field entity types.
 * Server-side behaviour is checked in Host.world, where entities tick, touch buttons and fizzle.
 * Rendering is checked on copies spawned in Host.clientWorld and drawn through
 * Minecraft.func_71410_x().func_175598_ae(). Each render type's vertex list is collected and
 * compared as text. Bounding boxes and field shapes are compared as six numbers, NBT round trips
 * rebuild entities from saved tags, and field entities are built the same way by the field helper.
 */
package ua.renbedor.portalmodadditions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector4f;
import net.minecraft.world.World;
import net.portalmod.PortalMod;
import net.portalmod.common.entities.TestElementEntity;
import net.portalmod.common.sorted.button.SuperButtonBlock;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.common.sorted.portalgun.PortalGun;
import net.portalmod.common.sorted.trigger.TriggerState;
import net.portalmod.core.init.BlockInit;

import standin.Host;
import ua.renbedor.portalmodadditions.entity.CoreEntity;
import ua.renbedor.portalmodadditions.entity.FizzlerUberEntity;
import ua.renbedor.portalmodadditions.entity.cubeEntity;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;

class EntitiesTest extends HostTest {
    /**
     * Namespace for every texture location the tests expect.
     */
    static final String MOD = "portalmodadditions";

    static ResourceLocation tex(String path) {
        // For example, tex("entity/dirty_cube") gives
        // portalmodadditions:textures/entity/dirty_cube.png.
        return new ResourceLocation(MOD, "textures/" + path + ".png");
    }

    static IRenderTypeBuffer.Impl draw(Entity e) {
        // A new buffer per call means counts come only from this one render, drawn at partial tick
        // 0.
        IRenderTypeBuffer.Impl b = new IRenderTypeBuffer.Impl();
        Minecraft.func_71410_x().func_175598_ae().renderEntity(e, 0.0F, new MatrixStack(), b);
        return b;
    }

    /** The render types asked for, in order, each with its vertex count. */
    static String drawn(IRenderTypeBuffer.Impl b) {
        List<String> s = new ArrayList<>();
        // A count of 24 is one box: six faces of four vertices each.
        b.buffers.forEach((t, v) -> s.add(t + " " + v.vertices.size()));
        return s.toString();
    }

    static void button(BlockPos p, boolean on) {
        // Writes the button state straight into the world, with ACTIVE set as given.
        Host.world.func_175656_a(p, BlockInit.SUPER_BUTTON.get().func_176223_P().func_206870_a(SuperButtonBlock.ACTIVE, on));
    }

    /** A field at 0.5 64 0.5 turned to yaw, of length len. */
    static <T extends FizzlerUberEntity> T field(EntityType<T> type, World w, float yaw, float len) {
        T f = type.func_200721_a(w);
        f.func_70012_b(0.5, 64, 0.5, yaw, 0);
        // The length is set before the entity is added, and the tests read its box only after a
        // tick.
        f.setLength(len);
        w.func_217376_c(f);
        return f;
    }

    /** An entity spawned with a Skin tag merged into its NBT, as a summon with data does. */
    static <T extends CoreEntity> T core(EntityType<T> type, World w, int skin) {
        T c = Host.spawn(type, w, 0.5, 64, 0.5);
        // The entity's own saved tag is written, the Skin int is put into it, and it is read back
        // into the same entity.
        CompoundNBT n = c.func_189511_e(new CompoundNBT());
        n.func_74768_a("Skin", skin);
        c.func_70020_e(n);
        return c;
    }

    static void assertBox(double[] want, AxisAlignedBB b) {
        // The six box values are compared within 1e-6, with the box's text as the failure message.
        // The test arrays list the three lows first, then the three highs.
        assertArrayEquals(want, new double[] {b.field_72340_a, b.field_72338_b, b.field_72339_c, b.field_72336_d, b.field_72337_e, b.field_72334_f}, 1e-6, b.toString());
    }

    @Test
    void companionCubesRestOnButtonsAndAreDrawnWithGlow() {
        List<EntityType<? extends cubeEntity>> types = Arrays.asList(ModEntityTypes.CUBE.get(), ModEntityTypes.ERODEDCUBECOMPANION.get(),
                ModEntityTypes.VINTAGECUBECOMPANION.get());
        String[] skins = {"dirty_cube", "eroded_cubecompanion", "vintage_companion_cube"};
        for (int i = 0; i < 3; i++) {
            // Each cube type gets its own button at x 0, 4 and 8, so the loops do not disturb one
            // another.
            button(new BlockPos(4 * i, 64, 0), true);
            cubeEntity c = Host.spawn(types.get(i), Host.world, 4 * i + 0.5, 64.125, 0.5);
            // The far copy sits nine blocks south of the button, so it shows the INACTIVE state
            // without a button under it.
            cubeEntity far = Host.spawn(types.get(i), Host.world, 4 * i + 0.5, 64.125, 9.5);
            Host.tick(5);
            assertTrue(c.func_70089_S());
            assertEquals(20.0F, c.func_110143_aJ());
            assertEquals(64.125, c.func_226278_cu_());
            assertEquals(4 * i + 0.5, c.func_226277_ct_());
            assertEquals(TriggerState.ACTIVE, c.getTriggerState());
            assertEquals(TriggerState.INACTIVE, far.getTriggerState());

            cubeEntity shown = Host.spawn(types.get(i), Host.clientWorld, 0.5, 64, 0.5);
            IRenderTypeBuffer.Impl r = draw(shown);
            String body = "entity_cutout_no_cull[" + tex("entity/" + skins[i]) + "] 24";
            // The third type, vintage, is drawn with no eyes layer.
            String glow = i < 2 ? ", eyes[" + tex("entity/" + skins[i] + "_glow") + "] 24" : "";
            assertEquals("[" + body + glow + "]", drawn(r));
            // The body fills the 0.8-block hitbox from the feet up.
            for (float[] v : r.buffers.get(RenderType.func_228640_c_(tex("entity/" + skins[i]))).vertices) {
                // Every body vertex must lie within 0.401 of the centre in x and z, and between
                // -0.001 and 0.802 in y.
                assertTrue(Math.abs(v[0]) < 0.401F && Math.abs(v[2]) < 0.401F && v[1] > -0.001F && v[1] < 0.802F, Arrays.toString(v));
            }
        }
        // The fizzling flag (synced from the server's fizzler) turns the dirty cube's body translucent.
        cubeEntity shown = Host.spawn(ModEntityTypes.CUBE.get(), Host.clientWorld, 0.5, 64, 0.5);
        shown.onTouchingFizzler();
        assertEquals("[entity_translucent[" + tex("entity/dirty_cube") + "] 24, eyes[" + tex("entity/dirty_cube_glow") + "] 24]",
                drawn(draw(shown)));
    }

    @Test
    void cubeTriggerNeedsAnActiveButtonBoxTouched() {
        BlockPos b = new BlockPos(0, 64, 0);
        button(b, true);
        // Resting just on top of the button's cell: the trigger box is only touched, not entered.
        cubeEntity c = Host.spawn(ModEntityTypes.CUBE.get(), Host.world, 0.5, 65.0, 0.5);
        Host.tick(1);
        assertEquals(TriggerState.INACTIVE, c.getTriggerState());
        // Moved off-centre and slightly lower, the cube now overlaps the button's cell instead of
        // only touching its top.
        Host.move(c, 1.3, 64.9, 0.5);
        Host.tick(1);
        assertEquals(TriggerState.ACTIVE, c.getTriggerState());
        // Turning the button off is enough to make the cube INACTIVE on the next tick.
        button(b, false);
        Host.tick(1);
        assertEquals(TriggerState.INACTIVE, c.getTriggerState());
    }

    @Test
    void coresKeepTheirSkinAndAreDrawnBySkin() {
        CoreEntity c = core(ModEntityTypes.CORE.get(), Host.world, 2);
        // Skins 2 and 5 must survive three ticks unchanged, on both core types.
        CoreEntity c2 = core(ModEntityTypes.CORE_VARIANT2.get(), Host.world, 5);
        Host.tick(3);
        for (CoreEntity e : Arrays.asList(c, c2)) {
            assertTrue(e.func_70089_S());
            assertEquals(20.0F, e.func_110143_aJ());
        }
        assertEquals(2, c.getSkin());
        assertEquals(5, c2.getSkin());

        // The names are indexed by skin, 0 to 5. Skin 5 falls back to the same texture as skins 0
        // and 1.
        String[] names = {"emilia", "emilia", "proctor", "sirus", "cavejohnycore", "emilia"};
        for (int s = 0; s < names.length; s++) {
            MatrixStack ms = new MatrixStack();
            List<String> asked = new ArrayList<>();
            // The buffer records each render type together with where (1, 1, 1) lands under the
            // pose at the moment it is asked for. The expected 1.3 on every axis shows a uniform
            // 1.3 scale applied during the draw.
            IRenderTypeBuffer buf = t -> {
                Vector4f p = new Vector4f(1, 1, 1, 1);
                p.func_229372_a_(ms.func_227866_c_().func_227870_a_());
                asked.add(t + " " + p.func_195910_a() + " " + p.func_195913_b() + " " + p.func_195914_c());
                return new BufferBuilder();
            };
            Minecraft.func_71410_x().func_175598_ae().renderEntity(core(ModEntityTypes.CORE.get(), Host.clientWorld, s), 0.0F, ms, buf);
            assertEquals(Collections.singletonList("entity_cutout[" + tex("model/entity/" + names[s]) + "] 1.3 1.3 1.3"), asked);
            Vector4f p = new Vector4f(1, 1, 1, 1);
            p.func_229372_a_(ms.func_227866_c_().func_227870_a_());
            assertEquals(1.0F, p.func_195910_a(), "the scale is popped");
        }

        IRenderTypeBuffer.Impl r = draw(core(ModEntityTypes.CORE_VARIANT2.get(), Host.clientWorld, 5));
        // corevariant2: three shells, two handles of three bars, iris and pupil, two lids: 13 boxes.
        assertEquals("[entity_cutout_no_cull[" + tex("entity/cores2/anger") + "] 312, eyes[" + tex("entity/cores2/glow") + "] 312]", drawn(r));
    }

    @Test
    void fieldEntityFizzlesPlayersCubesAndItems() {
        World w = Host.world;
        PortalEntity a = new PortalEntity(w, 10, 65, 0, Direction.NORTH), b = new PortalEntity(w, 20, 65, 0, Direction.NORTH);
        w.func_217376_c(a);
        w.func_217376_c(b);
        ItemStack gun = new ItemStack(PortalMod.PORTAL_GUN.get());
        // Two portals are opened through a gun placed in slot 3 of the player's item list, so
        // fizzling the player can reach them.
        PortalGun.openPortals(gun, a, b);
        Host.player.field_71071_by.field_70462_a.set(3, gun);
        // The player at z 2.0, the cube at 1.0 and the item at 3.0 all lie at x 0.5, inside the
        // field's z span.
        Host.move(Host.player, 0.5, 64, 2.0);
        cubeEntity c = Host.spawn(ModEntityTypes.CUBE.get(), w, 0.5, 64, 1.0);
        ItemEntity item = new ItemEntity(w, 0.5, 64, 3.0, new ItemStack(Items.field_151133_ar));
        w.func_217376_c(item);
        FizzlerUberEntity f = field(ModEntityTypes.FIELD_ENTITY.get(), w, 0, 3);
        Host.tick(1);
        // A yaw 0 field of length 3 runs from z 0.5 to 3.5. It is 0.01 thick around x 0.5 and 2
        // tall from y 64.
        assertBox(new double[] {0.495, 64, 0.5, 0.505, 66, 3.5}, f.func_174813_aQ());
        // One tick in, the player is flagged with reset_portals, both portals are gone, the cube
        // is fizzling and the item is removed.
        assertTrue(Host.player.getPersistentData().func_74767_n("reset_portals"));
        assertFalse(a.func_70089_S() || b.func_70089_S());
        assertTrue(c.isFizzling());
        assertFalse(item.func_70089_S());
        // After FIZZLE_TICKS - 1 ticks in all the cube is still alive; by FIZZLE_TICKS + 1 it is
        // gone.
        Host.tick(TestElementEntity.FIZZLE_TICKS - 2);
        assertTrue(c.func_70089_S());
        Host.tick(2);
        assertFalse(c.func_70089_S());
    }

    @Test
    void fieldBoxFollowsYawAndOnlyVariantZeroActs() {
        float[] yaws = {90, 180, -90};
        // Yaw 90 runs the box along -X, from 0.5 - 3 = -2.5 to 0.5. Yaw 180 runs it along -Z and
        // yaw -90 along +X.
        double[][] boxes = {{-2.5, 64, 0.495, 0.5, 66, 0.505}, {0.495, 64, -2.5, 0.505, 66, 0.5}, {0.5, 64, 0.495, 3.5, 66, 0.505}};
        for (int i = 0; i < 3; i++) {
            FizzlerUberEntity f = field(ModEntityTypes.FIELD_ENTITY.get(), Host.world, yaws[i], 3);
            Host.tick(1);
            assertBox(boxes[i], f.func_174813_aQ());
            f.func_70106_y();
        }
        FizzlerUberEntity p = field(ModEntityTypes.PINK_FIELD_ENTITY.get(), Host.world, 90, 2);
        // Fizzler, as the parent mod asks it: field along +Z, 0.01 thick, two blocks tall.
        FizzlerUberEntity f = field(ModEntityTypes.FIELD_ENTITY.get(), Host.world, 0, 3);
        f.setVariant(1);
        cubeEntity c = Host.spawn(ModEntityTypes.CUBE.get(), Host.world, 0.5, 64, 2.0);
        Host.tick(2);
        // The pink field of length 2 at yaw 90 spans x -1.5 to 0.5, and it is 0.3 thick where the
        // plain one is 0.01.
        assertBox(new double[] {-1.5, 64, 0.35, 0.5, 66, 0.65}, p.func_174813_aQ());
        // With variant 1 the cube inside the field, at z 2.0, is not fizzled.
        assertFalse(c.isFizzling());
        // The shape is local to the entity: x within ±0.005, y 0 to 2, z 0 to 3. It matches the
        // world box above minus the entity's position.
        assertBox(new double[] {-0.005, 0, 0, 0.005, 2, 3}, f.getFieldShape(null).func_197752_a());
        // A box starting at 0.504 overlaps the 0.505 face, but one starting exactly on it does
        // not. Boxes past the z end, or above the 2-block top, do not overlap either.
        assertTrue(f.isInsideField(new AxisAlignedBB(0.504, 65, 1, 1, 66, 2), null, null));
        assertFalse(f.isInsideField(new AxisAlignedBB(0.5 + 0.005, 65, 1, 1, 66, 2), null, null));
        assertFalse(f.isInsideField(new AxisAlignedBB(0, 65, 3.5, 1, 66, 4), null, null));
        assertFalse(f.isInsideField(new AxisAlignedBB(0, 66, 1, 1, 67, 2), null, null));
        // isActive holds for variant 1 and turns false only once the entity is removed.
        assertTrue(f.isActive(null));
        f.func_70106_y();
        assertFalse(f.isActive(null));
    }

    @Test
    void fieldRenderersDrawAnimatedDoubleSidedQuads() {
        List<EntityType<? extends FizzlerUberEntity>> types = Arrays.asList(ModEntityTypes.FIELD_ENTITY.get(), ModEntityTypes.PINK_FIELD_ENTITY.get());
        String[] skins = {"eroded_fizzler_field", "eroded_fizzler_field_pink"};
        for (int i = 0; i < 2; i++) {
            FizzlerUberEntity f = field(types.get(i), Host.clientWorld, 90, 2.5F);
            RenderType t = RenderType.func_228644_e_(tex("entity/fizzler/" + skins[i]));
            // The first frame is captured before the ticks, so the texture step can be compared.
            List<float[]> v0 = draw(f).buffers.get(t).vertices;
            Host.tick(2);
            IRenderTypeBuffer.Impl r = draw(f);
            // Only the field's own translucent render type is drawn.
            assertEquals(1, r.buffers.size());
            List<float[]> v1 = r.buffers.get(t).vertices;
            // Two end caps and three segments (1, 1, 0.5) of two halves: 8 quads, each drawn both ways.
            assertEquals(64, v1.size());
            float minX = 0, maxX = 0;
            for (int q = 0; q < 64; q += 8) {
                // Within each group of 8 vertices, the second four repeat the first four in
                // reverse order, in their first 9 values: the back side of the same quad.
                for (int k = 0; k < 4; k++) assertArrayEquals(Arrays.copyOf(v1.get(q + k), 9), Arrays.copyOf(v1.get(q + 7 - k), 9));
            }
            for (int k = 0; k < 64; k++) {
                float[] v = v1.get(k);
                minX = Math.min(minX, v[0]);
                maxX = Math.max(maxX, v[0]);
                assertEquals(0, v[2], 1e-5);
                // Every vertex lies in the plane z 0, at a whole-number height from 0 to 2.
                assertTrue(Math.abs(v[1] - Math.round(v[1])) < 1e-5 && v[1] > -1e-5 && v[1] < 2.00001F, Arrays.toString(v));
                // Two ticks later the strip shows the next of its 15 frames.
                assertEquals(v0.get(k)[8] + 1 / 15F, v[8], 1e-5);
            }
            // Turned to yaw 90 the quads run along -X, over the field's box, caps 0.17 beyond each end.
            assertEquals(-2.67F, minX, 1e-5);
            // The quads reach the 2.5 length plus 0.17: -2.5 - 0.17 = -2.67 at the far end and 0 +
            // 0.17 = 0.17 at the near end.
            assertEquals(0.17F, maxX, 1e-5);
        }
    }

    @Test
    void coresAndFieldsSaveAndLoadTheirState() {
        CoreEntity c = core(ModEntityTypes.CORE.get(), Host.world, 4);
        CoreEntity c2 = ModEntityTypes.CORE.get().func_200721_a(Host.world);
        // A fresh core loaded from the other's saved tag takes over skin 4.
        c2.func_70020_e(c.func_189511_e(new CompoundNBT()));
        assertEquals(4, c2.getSkin());
        for (EntityType<? extends FizzlerUberEntity> t : Arrays.asList(ModEntityTypes.FIELD_ENTITY.get(), ModEntityTypes.PINK_FIELD_ENTITY.get())) {
            FizzlerUberEntity f = field(t, Host.world, 90, 2.5F);
            f.setVariant(1);
            f.setColor(0x123456);
            FizzlerUberEntity g = t.func_200721_a(Host.world);
            g.func_70020_e(f.func_189511_e(new CompoundNBT()));
            assertEquals(1, g.getVariant());
            assertEquals(2.5F, g.getLength());
            assertEquals(0x123456, g.getColor());
            // field_70177_z carries the yaw of 90 that was passed to field.
            assertEquals(90F, g.field_70177_z);
            Host.world.func_217376_c(g);
            Host.tick(1);
            // The loaded copy, once added and ticked, rebuilds the same box from its loaded length
            // and yaw.
            assertEquals(f.func_174813_aQ(), g.func_174813_aQ());
        }
    }
}
