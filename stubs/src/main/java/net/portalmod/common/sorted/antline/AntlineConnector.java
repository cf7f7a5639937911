// Stand-in for the parent mod net.portalmod's AntlineConnector: a block antlines attach to.
package net.portalmod.common.sorted.antline;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;

public interface AntlineConnector {
    // The face of the cell the block sits on.
    Direction getHorsedOn(BlockState state);

    boolean antlineConnectsInDirection(Direction direction, BlockState state);
}
