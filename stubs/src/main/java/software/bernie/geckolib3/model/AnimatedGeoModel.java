// Stand-in for GeckoLib 3's AnimatedGeoModel: the three files a model names, and the check GeckoLib's
// loading makes that the geo and animation files exist.
package software.bernie.geckolib3.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;

public abstract class AnimatedGeoModel<T extends IAnimatable> {
    public abstract ResourceLocation getModelLocation(T object);

    public abstract ResourceLocation getTextureLocation(T object);

    public abstract ResourceLocation getAnimationFileLocation(T object);

    /** Looks the geo and animation files up as class-path resources; a missing one fails, as in GeckoLib. */
    public void load(T object) {
        for (ResourceLocation file : new ResourceLocation[] {getModelLocation(object), getAnimationFileLocation(object)}) {
            if (getClass().getResource("/assets/" + file.func_110624_b() + "/" + file.func_110623_a()) == null) {
                throw new RuntimeException("Could not find GeckoLib file " + file);
            }
        }
    }
}
