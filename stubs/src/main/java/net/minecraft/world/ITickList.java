// Stand-in for Minecraft 1.16.5's ITickList: scheduled ticks.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;

public interface ITickList<T> {
    /** Runs the target's tick at pos after the delay, in game ticks. */
    void func_205360_a(BlockPos pos, T target, int delay);
}
