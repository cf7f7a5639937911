/*
 * Gives GeckoLib the geometry, texture and animation paths for CoreEntity. Geometry and animation
 * are fixed, and only the texture varies, chosen from the entity's skin number on each lookup.
 */
package ua.renbedor.portalmodadditions.client.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

import ua.renbedor.portalmodadditions.entity.CoreEntity;

public class CoreModel extends AnimatedGeoModel<CoreEntity> {

    @Override
    public ResourceLocation getModelLocation(CoreEntity entity) {
        return new ResourceLocation("portalmodadditions", "geo/coreentitymodel.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(CoreEntity entity) {
        int skin = entity.getSkin();
        // Skins 2 and 3 have their own textures; any other value, such as 0, 1 or 7, falls back to
        // emilia.png.
        switch (skin) {
            case 2:
                return new ResourceLocation("portalmodadditions", "textures/model/entity/sirus.png");
            case 3:
                return new ResourceLocation("portalmodadditions", "textures/model/entity/proctor.png");
            default:
                return new ResourceLocation("portalmodadditions", "textures/model/entity/emilia.png");
        }
    }

    @Override
    public ResourceLocation getAnimationFileLocation(CoreEntity entity) {
        return new ResourceLocation("portalmodadditions", "animations/core_anim.animation.json");
    }
}
