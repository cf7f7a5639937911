/*
 * Draws the hard-light bridge entity as a translucent model whose texture cycles through eight
 * frames based on the clock. The render method saves the pose and orients the model from the
 * entity's yaw. It then lifts the model slightly, passes the entity's pitch to the model's angle
 * setup, and draws it at full brightness with alpha 0.4. Finally it restores the pose before
 * handing off to the base renderer. The texture comes from func_110775_a, which indexes the ANIM
 * array filled once in the static block.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.math.vector.Vector3f;

import ua.renbedor.portalmodadditions.client.model.Hard_light;
import ua.renbedor.portalmodadditions.entity.Hard_lightent;

public class Hard_lightrenderer extends EntityRenderer<Hard_lightent> {
    //todo: exchange with a universal solution
    private static final ResourceLocation[] ANIM;
    static
    {
        // Eight frames; the file suffix is i+1, so index 0 loads hard_lightfr1.png and index 7
        // loads hard_lightfr8.png.
        ANIM = new ResourceLocation[8];
        for (int i = 0; i < ANIM.length; i++)
        {
            ANIM[i] = new ResourceLocation("portalmodadditions",
                    "textures/entity/hardlightbridgeanim/hard_lightfr"+(i+1)+".png");
        }
    }

    private final Hard_light model = new Hard_light();

    public Hard_lightrenderer(EntityRendererManager renderManagerIn)
    {
        super(renderManagerIn);
    }

    @Override
    public void func_225623_a_(Hard_lightent entity, float entityYaw, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer, int packedLight) {
        ms.func_227860_a_();
        // Orientation is picked per fixed yaw value; 180 and 270 are mirrored on X
        float yaw = entity.field_70177_z;
        // These are exact float comparisons, so a yaw such as 90.5 falls through to the general
        // branch and is rotated by -yaw.
        if (yaw == 90)
        {
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(0));
        }
        else if (yaw == 270)
        {
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(0));
            ms.func_227862_a_(-1, 1, 1);
        }
        else if (yaw == 180)
        {
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(0));
            ms.func_227862_a_(-1, 1, 1);
        }
        else
        {
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-yaw));
        }
        // Raises the model by 0.005 blocks before drawing.
        ms.func_227861_a_(0, 0.005D, 0);
        // Only the last argument carries data (the entity's pitch); every other input is zero.
        this.model.func_225597_a_(entity, 0, 0, 0, 0, entity.field_70125_A);
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228644_e_(func_110775_a(entity)));
        // 15728880 is 0xF000F0, the packed full-bright light, so the packedLight argument is not
        // used for the model. Alpha 0.4 makes it see-through.
        this.model.func_225598_a_(ms, builder, 15728880, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 0.4F);
        // Popping before the base call keeps the rotation and mirror from affecting whatever the
        // base renderer draws.
        ms.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, ms, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(Hard_lightent entity)
    {
        // Millisecond clock shared by every entity, so all bridges show the same frame at once.
        long time = Util.func_211177_b();
        // Each frame lasts 100 ms and a full cycle 800 ms; for example, time 12345 gives 123 % 8 =
        // 3, which selects hard_lightfr4.png.
        int step = (int) ((time / 100) % ANIM.length);
        return ANIM[step];
    }
}
