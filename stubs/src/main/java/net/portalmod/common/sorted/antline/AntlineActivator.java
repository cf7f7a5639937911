// Stand-in for the parent mod net.portalmod's AntlineActivator: a block that powers antlines.
package net.portalmod.common.sorted.antline;

import net.minecraft.block.BlockState;

public interface AntlineActivator {
    boolean isAntlineActive(BlockState state);
}
