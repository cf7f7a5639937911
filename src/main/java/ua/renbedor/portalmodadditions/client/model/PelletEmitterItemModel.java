/*
 * Gives GeckoLib the emitter item's paths: a single geometry file, the placed emitter's texture,
 * and its own animation file.
 */
package ua.renbedor.portalmodadditions.client.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

import ua.renbedor.portalmodadditions.item.PelletEmitterItem;

public class PelletEmitterItemModel extends AnimatedGeoModel<PelletEmitterItem> {

    @Override
    public ResourceLocation getModelLocation(PelletEmitterItem item) {
        return new ResourceLocation("portalmodadditions", "geo/pellet_emitter_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(PelletEmitterItem item) {
        // Shared with PelletEmitterGeoModel, so one image covers both block and item.
        return new ResourceLocation("portalmodadditions", "textures/block/pellet_emitter_geo.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(PelletEmitterItem item) {
        return new ResourceLocation("portalmodadditions", "animations/pellet_emitter_item.animation.json");
    }
}
