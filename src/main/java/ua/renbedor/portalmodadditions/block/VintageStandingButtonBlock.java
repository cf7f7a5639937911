package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.StoneButtonBlock;
import net.minecraft.block.material.Material;

/**
 * A stone-button-like button with a metal sound; vanilla does the pressing and the redstone.
 */
public class VintageStandingButtonBlock extends StoneButtonBlock {

    public VintageStandingButtonBlock() {
        // No collision, so entities pass through it. Hardness 0.5 and a metal sound.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200942_a().func_200943_b(0.5F).func_200947_a(SoundType.field_185852_e));
    }
}
