// Stand-in for Minecraft 1.16.5's DoorHingeSide: what the vanilla door block needs.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum DoorHingeSide implements IStringSerializable {
    LEFT, RIGHT;

    public String func_176610_l() { return this == LEFT ? "left" : "right"; }
}
