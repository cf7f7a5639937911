// Stand-in for the parent mod net.portalmod's block register: the blocks this mod names.
package net.portalmod.core.init;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.PortalMod;
import net.portalmod.common.sorted.antline.AntlineBlock;
import net.portalmod.common.sorted.antline.indicator.AntlineIndicatorBlock;
import net.portalmod.common.sorted.button.SuperButtonBlock;
import net.portalmod.common.sorted.gel.GelBlock;

public class BlockInit {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, PortalMod.MODID);

    public static final RegistryObject<Block>
            SUPER_BUTTON = BLOCKS.register("super_button", () -> new SuperButtonBlock(iron())),
            ANTLINE = BLOCKS.register("antline", () -> new AntlineBlock(iron())),
            ANTLINE_INDICATOR = BLOCKS.register("antline_indicator", () -> new AntlineIndicatorBlock(iron())),
            REPULSION_GEL = BLOCKS.register("repulsion_gel", () -> new GelBlock(iron().func_200942_a())),
            PROPULSION_GEL = BLOCKS.register("propulsion_gel", () -> new GelBlock(iron().func_200942_a()));

    private static AbstractBlock.Properties iron() {
        return AbstractBlock.Properties.func_200945_a(Material.field_151573_f);
    }
}
