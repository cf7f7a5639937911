/*
 * Registers client-side renderers when the client setup event fires on the mod bus. Three entity
 * types get renderer factories, and the emitter and catcher tile entity types get their GeckoLib
 * block renderers. The catcher and emitter blocks are also given a render layer. Registry entries
 * are read with get() here, so those types and blocks must already be registered by the time this
 * event runs.
 */
package ua.renbedor.portalmodadditions.client;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import ua.renbedor.portalmodadditions.client.renderer.EnergyPelletRenderer;
import ua.renbedor.portalmodadditions.client.renderer.FizzlerUberRenderer;
import ua.renbedor.portalmodadditions.client.renderer.PelletEmitterGeoRenderer;
import ua.renbedor.portalmodadditions.client.renderer.PinkFizzlerRenderer;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

@Mod.EventBusSubscriber(modid = "portalmodadditions", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {

        // Constructor references act as factories; the registry creates the renderers later, not
        // during this call.
        RenderingRegistry.registerEntityRenderingHandler(
                ModEntityTypes.FIELD_ENTITY.get(),
                FizzlerUberRenderer::new);

        RenderingRegistry.registerEntityRenderingHandler(
                ModEntityTypes.PINK_FIELD_ENTITY.get(),
                PinkFizzlerRenderer::new);

        RenderingRegistry.registerEntityRenderingHandler(
                ModEntityTypes.ENERGY_PELLET.get(),
                EnergyPelletRenderer::new);


        ClientRegistry.bindTileEntityRenderer(
                ModTileEntities.EMITTER.get(),
                PelletEmitterGeoRenderer::new);

        ClientRegistry.bindTileEntityRenderer(
                ModTileEntities.CATCHER.get(),
                PelletCatcherGeoRenderer::new);


        // enqueueWork defers the layer assignments to the main thread instead of running them
        // during the event's parallel dispatch.
        event.enqueueWork(() -> {
            RenderTypeLookup.setRenderLayer(ModBlocks.PELLET_CATCHER.get(), RenderType.func_228643_e_());
            RenderTypeLookup.setRenderLayer(ModBlocks.PELLET_EMITTER.get(), RenderType.func_228643_e_());
        });
    }
}
