/*
 * Checks that the mod's registrations and client setup took effect once the host has booted.
 * Registries must hold exactly the declared entries and items must match blocks one to one. Living
 * entity types need attributes, the creative tab must list every item and the audio channel must
 * have its packet. Render layers and renderers must be bound, and the client setup message must
 * reach the log. Everything sits in one test because each check reads state built once at boot.
 */
package ua.renbedor.portalmodadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import ua.renbedor.portalmodadditions.audio.AudioNetwork;
import ua.renbedor.portalmodadditions.audio.AudioPacket;
import ua.renbedor.portalmodadditions.client.PelletCatcherGeoRenderer;
import ua.renbedor.portalmodadditions.client.renderer.Core2Renderer;
import ua.renbedor.portalmodadditions.client.renderer.CubeRenderer;
import ua.renbedor.portalmodadditions.client.renderer.PelletEmitterGeoRenderer;
import ua.renbedor.portalmodadditions.client.renderer.PinkFizzlerRenderer;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;
import ua.renbedor.portalmodadditions.init.ModItemGroup;
import ua.renbedor.portalmodadditions.init.ModItems;
import ua.renbedor.portalmodadditions.init.ModSounds;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

class LoadTest extends HostTest {

    /** Each declared entry is the registry's value under its portalmodadditions: name, and the mod has no other entries there. */
    private static <T> void registered(Collection<? extends RegistryObject<? extends T>> entries, IForgeRegistry<T> registry, int n) {
        // Counts both ways: the declared list must have n entries, and the registry must hold
        // exactly n keys in the mod namespace. Anything registered outside the deferred list would
        // fail the last check.
        assertEquals(n, entries.size());
        for (RegistryObject<? extends T> e : entries) {
            // Each id must be in the MOD_ID namespace, and the registry must return the same
            // object that the RegistryObject holds.
            assertEquals(PortalModAdditions.MOD_ID, e.getId().func_110624_b());
            assertSame(e.get(), registry.getValue(e.getId()), e.getId().toString());
        }
        assertEquals(n, registry.getKeys().stream().filter(k -> k.func_110624_b().equals(PortalModAdditions.MOD_ID)).count());
    }

    @Test
    void modLoads() throws Exception {
        int blocks = ModBlocks.BLOCKS.getEntries().size();
        // The block count is fixed at 27 and reused as the expected item count, since every item
        // must be a block item.
        assertEquals(27, blocks);
        registered(ModBlocks.BLOCKS.getEntries(), ForgeRegistries.BLOCKS, blocks);
        registered(ModItems.ITEMS.getEntries(), ForgeRegistries.ITEMS, blocks);
        registered(ModEntityTypes.ENTITIES.getEntries(), ForgeRegistries.ENTITIES, 10);
        registered(ModTileEntities.TILE_ENTITIES.getEntries(), ForgeRegistries.TILE_ENTITIES, 9);
        registered(ModSounds.SOUNDS.getEntries(), ForgeRegistries.SOUND_EVENTS, 4);
        for (RegistryObject<Item> i : ModItems.ITEMS.getEntries()) {
            // Each item must be a BlockItem whose block has the item's own id; any other item type
            // fails the cast.
            assertEquals(i.getId(), ((BlockItem) i.get()).func_179223_d().getRegistryName());
        }
        // The catcher tile entity type must accept the pellet catcher block.
        assertTrue(ModTileEntities.CATCHER.get().func_223045_a(ModBlocks.PELLET_CATCHER.get()));
        assertEquals(new ResourceLocation("portalmodadditions:energy_sing_loop"), ModSounds.ENERGY_SING_LOOP.get().func_187503_a());

        List<EntityType<? extends LivingEntity>> living = Arrays.asList(ModEntityTypes.CUBE.get(), ModEntityTypes.ERODEDCUBECOMPANION.get(),
                ModEntityTypes.VINTAGECUBECOMPANION.get(), ModEntityTypes.CORE.get(), ModEntityTypes.CORE_VARIANT2.get());
        // Each of these five living types needs an attribute map, with base values 20 and 1 for
        // the two attributes read.
        for (EntityType<? extends LivingEntity> t : living) {
            AttributeModifierMap map = GlobalEntityTypeAttributes.func_233835_a_(t);
            assertNotNull(map, t.getRegistryName().toString());
            assertEquals(20.0D, map.func_233804_a_(Attributes.field_233818_a_));
            assertEquals(1.0D, map.func_233804_a_(Attributes.field_233820_c_));
        }

        // Filling the tab must give exactly the registered items, one stack each in registration
        // order, and the tab's icon must be the aperture diamond.
        NonNullList<ItemStack> tab = NonNullList.func_191196_a();
        ModItemGroup.PORTALMODADDITIONS_GROUP.func_78018_a(tab);
        assertEquals(ModItems.ITEMS.getEntries().stream().map(RegistryObject::get).collect(Collectors.toList()),
                tab.stream().map(ItemStack::func_77973_b).collect(Collectors.toList()));
        assertSame(ModItems.APERTURE_DIAMOND.get(), ModItemGroup.PORTALMODADDITIONS_GROUP.func_78016_d().func_77973_b());

        // The first message class registered on the channel must be AudioPacket.
        assertSame(AudioPacket.class, AudioNetwork.CHANNEL.messages.get(0));

        // Client setup must have put the glass and the three listed emitter and catcher blocks
        // into the render layers checked.
        assertTrue(RenderTypeLookup.canRenderInLayer(ModBlocks.APERTURE_GLASS_BLOCK_CLEAR.get().func_176223_P(), RenderType.func_228645_f_()));
        assertTrue(RenderTypeLookup.canRenderInLayer(ModBlocks.HARDLIGHTBRIDGEMITTER.get().func_176223_P(), RenderType.func_228643_e_()));
        assertTrue(RenderTypeLookup.canRenderInLayer(ModBlocks.PELLET_EMITTER.get().func_176223_P(), RenderType.func_228643_e_()));
        assertTrue(RenderTypeLookup.canRenderInLayer(ModBlocks.PELLET_CATCHER.get().func_176223_P(), RenderType.func_228643_e_()));

        // Every entity type needs a renderer in the renderer map, and three must be the mod's own
        // classes; tile renderers are checked the same way.
        Map<EntityType<?>, ?> bound = Minecraft.func_71410_x().func_175598_ae().field_78729_o;
        for (RegistryObject<EntityType<?>> t : ModEntityTypes.ENTITIES.getEntries()) assertNotNull(bound.get(t.get()), t.getId().toString());
        assertInstanceOf(CubeRenderer.class, bound.get(ModEntityTypes.CUBE.get()));
        assertInstanceOf(Core2Renderer.class, bound.get(ModEntityTypes.CORE_VARIANT2.get()));
        assertInstanceOf(PinkFizzlerRenderer.class, bound.get(ModEntityTypes.PINK_FIELD_ENTITY.get()));
        Map<?, ?> tiles = TileEntityRendererDispatcher.field_147556_a.field_147559_m;
        assertInstanceOf(PelletEmitterGeoRenderer.class, tiles.get(ModTileEntities.EMITTER.get()));
        assertInstanceOf(PelletCatcherGeoRenderer.class, tiles.get(ModTileEntities.CATCHER.get()));

        // The log lies under target/run, the directory HostTest boots in, and must contain the
        // client setup message.
        String log = new String(Files.readAllBytes(Paths.get("target/run/logs/latest.log")), StandardCharsets.UTF_8);
        assertTrue(log.contains("Portal Mod Additions Client Setup Complete!"));
    }
}
