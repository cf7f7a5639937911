/*
 * Mod entry point, built by Forge once at load. The constructor attaches each deferred register
 * (blocks, items, entities, tile entities, sounds) to the mod event bus, starts tags and GeckoLib,
 * registers the audio packet and subscribes three lifecycle handlers. Forge then calls
 * setupAttributes to give the three cube entity types their attributes, and, on the client only,
 * clientSetup to assign block render layers and entity renderers. Registered objects are read
 * through .get(), which only works once the registers have been filled, so every such read sits
 * inside these later handlers.
 */
package ua.renbedor.portalmodadditions;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib3.GeckoLib;

import ua.renbedor.portalmodadditions.audio.AudioNetwork;
import ua.renbedor.portalmodadditions.client.renderer.Core2Renderer;
import ua.renbedor.portalmodadditions.client.renderer.CoreRenderer;
import ua.renbedor.portalmodadditions.client.renderer.CubeRenderer;
import ua.renbedor.portalmodadditions.client.renderer.ErodedCompanionCubeRenderer;
import ua.renbedor.portalmodadditions.client.renderer.GelBallRenderer;
import ua.renbedor.portalmodadditions.client.renderer.Hard_lightrenderer;
import ua.renbedor.portalmodadditions.client.renderer.VintageCompanionCubeRenderer;
import ua.renbedor.portalmodadditions.entity.cubeEntity;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;
import ua.renbedor.portalmodadditions.init.ModItems;
import ua.renbedor.portalmodadditions.init.ModSounds;
import ua.renbedor.portalmodadditions.init.ModTags;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

@Mod(PortalModAdditions.MOD_ID)
public class PortalModAdditions {

    public static final String MOD_ID = "portalmodadditions";
    public static final Logger LOGGER = LogManager.getLogger();

    public PortalModAdditions() {
        // The mod bus carries registry and lifecycle events for this mod only; game events such as
        // command registration go to MinecraftForge.EVENT_BUS instead.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each register must be attached here in the constructor, before the registry events fire,
        // or the .get() calls in the handlers below would find nothing registered.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntityTypes.ENTITIES.register(modEventBus);
        ModTileEntities.TILE_ENTITIES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModTags.init();
        GeckoLib.initialize();

        MinecraftForge.EVENT_BUS.register(this);
        // Binds packet id 0 on the audio channel here, before any command can send an AudioPacket
        // to a player.
        AudioNetwork.register();
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::setupAttributes);
        modEventBus.addListener(this::clientSetup);
    }
    



    private void setup(final FMLCommonSetupEvent event) {
    }

    private void setupAttributes(EntityAttributeCreationEvent event) {
        // All three cube types take a separate result of the same cubeEntity.prepareAttributes()
        // call, so they share one set of stats.
        event.put(ModEntityTypes.CUBE.get(), cubeEntity.prepareAttributes().func_233813_a_());
        event.put(ModEntityTypes.ERODEDCUBECOMPANION.get(), cubeEntity.prepareAttributes().func_233813_a_());
        event.put(ModEntityTypes.VINTAGECUBECOMPANION.get(), cubeEntity.prepareAttributes().func_233813_a_());
    }

    /**
     * Runs only on the physical client, so the client-only render classes used here are not
     * touched on a dedicated server.
     */
    private void clientSetup(final FMLClientSetupEvent event) {
        // Block Render
        RenderTypeLookup.setRenderLayer(ModBlocks.APERTURE_GLASS_BLOCK.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.APERTURE_GLASS_BLOCK_CLEAR.get(),RenderType.func_228645_f_());
        // The bridge emitter is the one block given a different render layer; all other blocks
        // listed here share one layer.
        RenderTypeLookup.setRenderLayer(ModBlocks.HARDLIGHTBRIDGEMITTER.get(), RenderType.func_228643_e_());
        RenderTypeLookup.setRenderLayer(ModBlocks.CONVERSION_GEL.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.ERODED_PHYSLER_FIELD.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.ERODED_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.PINK_FIELD.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.ERODEDFIZZLERFIELD.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.PHYSLER_EMITTER.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.ERODEDLASERFIELD_EMITTER.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.LASER_FIELD.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.LIFEFORM_SENSOR_EMITTER.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.LIFEFORM_FIELD.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.VINTAGE_FIZZLER_EMITTER.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.VINTAGE_FIZZLER_FIELD.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.GEL_DROPPER.get(), RenderType.func_228645_f_());

        // Entity Render
        RenderingRegistry.registerEntityRenderingHandler(ModEntityTypes.CUBE.get(), CubeRenderer::new);
        // Each constructor reference becomes the factory Forge calls to build the renderer for
        // that entity type.
        RenderingRegistry.registerEntityRenderingHandler(ModEntityTypes.ERODEDCUBECOMPANION.get(), ErodedCompanionCubeRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(ModEntityTypes.VINTAGECUBECOMPANION.get(), VintageCompanionCubeRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(ModEntityTypes.GEL_BALL.get(), GelBallRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(ModEntityTypes.CORE.get(), CoreRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(ModEntityTypes.CORE_VARIANT2.get(), Core2Renderer::new);
        RenderingRegistry.registerEntityRenderingHandler(ModEntityTypes.HARD_LIGHT.get(), Hard_lightrenderer::new);

        // Log
        LOGGER.info("Portal Mod Additions Client Setup Complete!");
    }
}
