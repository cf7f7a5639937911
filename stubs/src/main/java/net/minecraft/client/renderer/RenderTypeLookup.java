// Stand-in for Minecraft 1.16.5's RenderTypeLookup with Forge's additions: only what this mod calls,
// plus Forge's canRenderInLayer to read a block's layer back.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;

public class RenderTypeLookup {
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static synchronized void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, type);
    }

    /** Only layers set through setRenderLayer are known; the default solid layer is not modelled. */
    public static synchronized boolean canRenderInLayer(BlockState state, RenderType type) {
        return LAYERS.get(state.func_177230_c()) == type;
    }
}
