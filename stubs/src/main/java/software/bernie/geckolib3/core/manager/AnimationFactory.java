// Stand-in for GeckoLib 3's AnimationFactory: only what this mod calls.
package software.bernie.geckolib3.core.manager;

import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
    /**
     * Drops animatable; GeckoLib's keeps it.
     */
    public AnimationFactory(IAnimatable animatable) {
    }
}
