// Stand-in for Minecraft 1.16.5's AttachFace: what the vanilla button block needs.
package net.minecraft.state.properties;

import java.util.Locale;
import net.minecraft.util.IStringSerializable;

public enum AttachFace implements IStringSerializable {
    FLOOR, WALL, CEILING;

    public String func_176610_l() { return name().toLowerCase(Locale.ROOT); }
}
