/*
 * Adds a render layer that draws the eroded cube's model a second time with its own glow texture;
 * the base class applies the returned render type at full brightness.
 */
package ua.renbedor.portalmodadditions.client.renderer.layers;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.AbstractEyesLayer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Draws the eroded cube model again with its glow texture, full bright, as vanilla eyes layers do.
 */
public class ErodedCubeCompanionGlowLayer<T extends LivingEntity, M extends EntityModel<T>> extends AbstractEyesLayer<T, M> {
    /**
     * Built once and shared by every layer instance; the path is looked up in the mod's assets.
     */
    private static final RenderType GLOW = RenderType.func_228652_i_(new ResourceLocation("portalmodadditions", "textures/entity/eroded_cubecompanion_glow.png"));

    public ErodedCubeCompanionGlowLayer(IEntityRenderer<T, M> renderer) {
        super(renderer);
    }

    @Override
    public RenderType func_225636_a_() {
        // The base class asks for this on each frame it draws the layer.
        return GLOW;
    }
}
