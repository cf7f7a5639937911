// Stand-in for the parent mod net.portalmod's QuadBlockCorner: the corner of a 2x2 block.
package net.portalmod.common.sorted.button;

import java.util.Locale;

import net.minecraft.util.IStringSerializable;

public enum QuadBlockCorner implements IStringSerializable {
    UP_LEFT, UP_RIGHT, DOWN_LEFT, DOWN_RIGHT;

    @Override
    public String func_176610_l() {
        return name().toLowerCase(Locale.ROOT);
    }
}
