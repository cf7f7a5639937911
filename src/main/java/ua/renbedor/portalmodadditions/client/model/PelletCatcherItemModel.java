/*
 * Gives GeckoLib the paths for the catcher's item form: one fixed geometry with no per-facing
 * choice, the block's texture, and an item-specific animation file.
 */
package ua.renbedor.portalmodadditions.client.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

import ua.renbedor.portalmodadditions.item.PelletCatcherItem;

public class PelletCatcherItemModel extends AnimatedGeoModel<PelletCatcherItem> {

    @Override
    public ResourceLocation getModelLocation(PelletCatcherItem item) {
        return new ResourceLocation("portalmodadditions", "geo/pellet_catcher_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(PelletCatcherItem item) {
        return new ResourceLocation("portalmodadditions", "textures/block/pelletc/pellet_catcher_geo.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(PelletCatcherItem item) {
        // Kept apart from pellet_catcher.animation.json, which the placed block uses.
        return new ResourceLocation("portalmodadditions", "animations/pellet_catcher_item.animation.json");
    }
}
