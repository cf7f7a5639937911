// Stand-in for GeckoLib 3's GeckoLib: only what this mod calls.
package software.bernie.geckolib3;

public class GeckoLib {
    /**
     * Does nothing here, unlike GeckoLib's, which registers its resource loading.
     */
    public static void initialize() {
    }
}
