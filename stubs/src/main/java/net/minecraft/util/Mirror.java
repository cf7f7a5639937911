// Stand-in for Minecraft 1.16.5's Mirror: only what this mod calls, with the real transforms.
package net.minecraft.util;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** LEFT_RIGHT swaps NORTH and SOUTH, FRONT_BACK swaps EAST and WEST. */
    public Direction func_185803_b(Direction facing) {
        return this == FRONT_BACK && facing.func_176740_k() == Direction.Axis.X
                || this == LEFT_RIGHT && facing.func_176740_k() == Direction.Axis.Z ? facing.func_176734_d() : facing;
    }
}
