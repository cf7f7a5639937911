/*
 * Points GeckoLib at the emitter's files, choosing the geometry by the PelletEmitterBlock.FACING
 * value in the tile entity's block state. Texture and animation are the same for every facing.
 */
package ua.renbedor.portalmodadditions.client.model;

import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

import ua.renbedor.portalmodadditions.block.PelletEmitterBlock;
import ua.renbedor.portalmodadditions.tileentity.EmitterTileEntity;

public class PelletEmitterGeoModel extends AnimatedGeoModel<EmitterTileEntity> {

    @Override
    public ResourceLocation getModelLocation(EmitterTileEntity emitter) {
        Direction facing = emitter.func_195044_w().func_177229_b(PelletEmitterBlock.FACING);

        // Unlike the catcher model, this uses the facing name exactly as func_176742_j returns it,
        // without lowercasing; a facing named east gives geo/pellet_emitter_east.geo.json.
        return new ResourceLocation(
                "portalmodadditions", "geo/pellet_emitter_" + facing.func_176742_j() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(EmitterTileEntity emitter) {
        return new ResourceLocation("portalmodadditions", "textures/block/pellet_emitter_geo.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(EmitterTileEntity emitter) {
        return new ResourceLocation("portalmodadditions", "animations/pellet_emitter.animation.json");
    }
}
