// Stand-in for GeckoLib 3's GeoItemRenderer: only what this mod calls (nothing renders items here).
package software.bernie.geckolib3.renderers.geo;

import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.Item;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public abstract class GeoItemRenderer<T extends Item & IAnimatable> extends ItemStackTileEntityRenderer {
    /**
     * Drops modelProvider; GeckoLib's keeps it.
     */
    public GeoItemRenderer(AnimatedGeoModel<T> modelProvider) {
    }
}
