// Stand-in for Minecraft 1.16.5's DoubleBlockHalf: only what this mod calls.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum DoubleBlockHalf implements IStringSerializable {
    UPPER, LOWER;

    public String func_176610_l() { return this == UPPER ? "upper" : "lower"; }
}
