/*
 * Draws the first core entity kind through a GeckoLib geo model, enlarged by 1.3 and textured by
 * the entity's skin number. The two methods taking a plain Entity are the vanilla entry points.
 * They cast to the core type and forward to the GeckoLib texture and render methods, so calls from
 * either side reach the same scaled drawing.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

import ua.renbedor.portalmodadditions.client.model.CoreModel;
import ua.renbedor.portalmodadditions.entity.CoreEntity;

public class CoreRenderer extends GeoEntityRenderer<CoreEntity> {

    public CoreRenderer(EntityRendererManager renderManager) {
        super(renderManager, new CoreModel());
        // Shadow radius under the core.
        this.field_76989_e = 0.5f;
    }

    @Override
    public ResourceLocation getTextureLocation(CoreEntity animatable) {
        // Only skins 2, 3 and 4 have their own texture; 0, 1 and every other number fall to the
        // default.
        int skin = animatable.getSkin();
        String path = "textures/model/entity/";
        switch (skin) {
            case 2:
                return new ResourceLocation("portalmodadditions", path + "proctor.png");
            case 3:
                return new ResourceLocation("portalmodadditions", path + "sirus.png");
            case 4:
                return new ResourceLocation("portalmodadditions", path + "cavejohnycore.png");
            default:
                return new ResourceLocation("portalmodadditions", path + "emilia.png");
        }
    }

    @Override
    public void render(CoreEntity animatable, float entityYaw, float partialTick, MatrixStack poseStack,
                       IRenderTypeBuffer bufferSource, int packedLight) {
        // Push before scaling and pop after the super call, so the 1.3 scale applies only to this
        // core and does not carry into later entities drawn with the same stack.
        poseStack.func_227860_a_();
        poseStack.func_227862_a_(1.3f, 1.3f, 1.3f);
        super.render(animatable, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.func_227865_b_();
    }

    public ResourceLocation func_110775_a(Entity entity) {
        // Casts without a check, so passing any other entity type throws ClassCastException.
        return this.getTextureLocation((CoreEntity) entity);
    }

    @Override
    public void func_225623_a_(Entity entity, float entityYaw, float partialTick, MatrixStack poseStack,
                               IRenderTypeBuffer bufferSource, int packedLight) {
        // Goes through the overridden render above, so vanilla-driven draws also get the 1.3
        // scale.
        this.render((CoreEntity) entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
