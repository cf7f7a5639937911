/*
 * Draws the second core entity kind with a fixed-size model, choosing one of several textures from
 * the entity's skin number and adding a glow layer on top. The base living-entity renderer drives
 * each frame: it asks this class for the texture, applies the scale hook, draws the model and then
 * the added layer. Name tags are suppressed, and the boolean check returns false for every core.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

import ua.renbedor.portalmodadditions.client.model.corevariant2;
import ua.renbedor.portalmodadditions.client.renderer.layers.Core2GlowLayer;
import ua.renbedor.portalmodadditions.entity.CoreEntity2;

public class Core2Renderer extends LivingRenderer<CoreEntity2, corevariant2<CoreEntity2>> {

    /**
     * Folder inside the mod's texture namespace; each skin's file name is appended to it.
     */
    private static final String PATH = "textures/entity/cores2/";

    public Core2Renderer(EntityRendererManager rendererManager) {
        super(rendererManager, new corevariant2<>(), 0.5F);
        // Registered once at construction, so the glow layer is drawn after the model on every
        // frame for every core of this kind.
        this.func_177094_a(new Core2GlowLayer<>(this));
    }

    /**
     * Left empty so no name tag is ever drawn above the core, even when it has a custom name.
     */
    @Override
    protected void func_225629_a_(CoreEntity2 entity, ITextComponent displayName, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {

    }

    @Override
    public ResourceLocation func_110775_a(CoreEntity2 entity) {
        // Skin 0, skin 1 and any number outside 2 to 10 reach the default branch and get the first
        // texture. For example, skin 4 builds "textures/entity/cores2/fact.png" in the mod
        // namespace.
        int skin = entity.getSkin();
        switch (skin) {
            case 0:
            default:
                return new ResourceLocation("portalmodadditions", PATH + "wheatly.png");
            case 2:
                return new ResourceLocation("portalmodadditions", PATH + "space.png");
            case 3:
                return new ResourceLocation("portalmodadditions", PATH + "rick.png");
            case 4:
                return new ResourceLocation("portalmodadditions", PATH + "fact.png");
            case 5:
                return new ResourceLocation("portalmodadditions", PATH + "anger.png");
            case 6:
                return new ResourceLocation("portalmodadditions", PATH + "morality.png");
            case 7:
                return new ResourceLocation("portalmodadditions", PATH + "inteliggence.png");
            case 8:
                return new ResourceLocation("portalmodadditions", PATH + "curiosity.png");
            case 9:
                return new ResourceLocation("portalmodadditions", PATH + "vergil.png");
            case 10:
                return new ResourceLocation("portalmodadditions", PATH + "conly.png");
        }
    }

    @Override
    protected void func_225620_a_(CoreEntity2 entity, MatrixStack matrixStackIn, float partialTickTime) {
        // A factor of 1.0 leaves the model at its own size; changing this value scales the core
        // and its glow layer together.
        float scale = 1.0F;

        matrixStackIn.func_227862_a_(scale, scale, scale);
    }

    /**
     * Returns false for every core of this kind.
     */
    @Override
    protected boolean func_230495_a_(CoreEntity2 entity) {
        return false;
    }
}
