// Stand-in for GeckoLib 3's AnimationData: only what this mod calls.
package software.bernie.geckolib3.core.manager;

public class AnimationData {
}
