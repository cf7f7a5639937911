package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.portalmod.common.sorted.button.SuperButtonBlock;

/**
 * The parent mod's super button with a vintage look; only the properties differ.
 */
public class Vintage_super_button extends SuperButtonBlock {

    /**
     * The caller supplies every property; this class sets none of its own.
     */
    public Vintage_super_button(AbstractBlock.Properties properties) {
        super(properties);
    }
}
