/*
 * Points GeckoLib at the catcher's files, picking a separate geometry file for each facing read
 * from the tile entity's block state, while texture and animation stay fixed.
 */
package ua.renbedor.portalmodadditions.client.model;

import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

import ua.renbedor.portalmodadditions.tileentity.CatcherTileEntity;

public class PelletCatcherGeoModel extends AnimatedGeoModel<CatcherTileEntity> {

    @Override
    public ResourceLocation getModelLocation(CatcherTileEntity catcher) {
        Direction facing = catcher.func_195044_w().func_177229_b(BlockStateProperties.field_208155_H);

        // The facing name is lowercased before use, so a facing named north resolves to
        // geo/heprec_north.geo.json.
        return new ResourceLocation("portalmodadditions", "geo/heprec_" + facing.func_176742_j().toLowerCase() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(CatcherTileEntity object) {
        // Same texture path as PelletCatcherItemModel, so block and item share one image.
        return new ResourceLocation("portalmodadditions", "textures/block/pelletc/pellet_catcher_geo.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(CatcherTileEntity catcher) {
        return new ResourceLocation("portalmodadditions", "animations/pellet_catcher.animation.json");
    }
}
