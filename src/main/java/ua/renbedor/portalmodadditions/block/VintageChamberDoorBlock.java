package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

/**
 * A door with iron door properties: the iron material means only redstone opens it.
 */
public class VintageChamberDoorBlock extends DoorBlock {

    public VintageChamberDoorBlock() {
        // Hardness 5.0 and a metal sound. Not solid, so blocks behind the door still render.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_());
    }
}
