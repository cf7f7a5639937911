/*
 * Renders the pellet catcher item through GeckoLib's item renderer, handing it a new
 * PelletCatcherItemModel at construction.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

import ua.renbedor.portalmodadditions.client.model.PelletCatcherItemModel;
import ua.renbedor.portalmodadditions.item.PelletCatcherItem;

public class PelletCatcherItemRenderer extends GeoItemRenderer<PelletCatcherItem> {
    public PelletCatcherItemRenderer() {
        super(new PelletCatcherItemModel());
    }
}
