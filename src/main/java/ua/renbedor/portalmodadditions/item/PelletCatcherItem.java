package ua.renbedor.portalmodadditions.item;

import net.minecraft.block.Block;
import net.minecraft.item.BlockItem;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

/**
 * Block item of the pellet catcher, animatable so GeckoLib can draw it in hand and in inventories.
 */
public class PelletCatcherItem extends BlockItem implements IAnimatable {
    private final AnimationFactory factory = new AnimationFactory(this);

    public PelletCatcherItem(Block block, Properties properties) {
        super(block, properties);
    }

    // No animation controllers: the item is drawn in its rest pose.
    @Override
    public void registerControllers(AnimationData data) {
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
