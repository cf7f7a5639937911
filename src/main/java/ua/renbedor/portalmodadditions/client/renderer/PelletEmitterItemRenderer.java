/*
 * Renders the pellet emitter item through GeckoLib's item renderer, handing it a new
 * PelletEmitterItemModel at construction.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

import ua.renbedor.portalmodadditions.client.model.PelletEmitterItemModel;
import ua.renbedor.portalmodadditions.item.PelletEmitterItem;

public class PelletEmitterItemRenderer extends GeoItemRenderer<PelletEmitterItem> {
    public PelletEmitterItemRenderer() {
        super(new PelletEmitterItemModel());
    }
}
