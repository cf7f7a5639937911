// Stand-in for the parent mod net.portalmod's gel blocks (portalmod:repulsion_gel, propulsion_gel): one boolean per side.
package net.portalmod.common.sorted.gel;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;

public class GelBlock extends Block {
    // Named after the direction: "down", "up", "north", ...; true where the gel covers that side.
    public static final Map<Direction, BooleanProperty> SIDES = new EnumMap<>(Direction.class);

    static {
        for (Direction d : Direction.values()) SIDES.put(d, BooleanProperty.func_177716_a(d.func_176742_j()));
    }

    public GelBlock(AbstractBlock.Properties properties) {
        super(properties);
        BlockState state = field_176227_L.func_177621_b();
        for (BooleanProperty side : SIDES.values()) state = state.func_206870_a(side, false);
        func_180632_j(state);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(SIDES.values().toArray(new Property<?>[0]));
    }
}
