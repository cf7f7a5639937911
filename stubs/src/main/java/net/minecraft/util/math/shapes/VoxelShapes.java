// Stand-in for Minecraft 1.16.5's VoxelShapes: shapes as lists of boxes (union keeps every box).
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.util.math.AxisAlignedBB;

/**
 * Union here only concatenates box lists, so boxes may overlap or repeat; Minecraft merges the
 * voxels first and can return fewer boxes.
 */
public final class VoxelShapes {
    private static final VoxelShape EMPTY = new VoxelShape(Collections.<AxisAlignedBB>emptyList());
    private static final VoxelShape FULL_CUBE = new VoxelShape(Collections.singletonList(new AxisAlignedBB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape func_197880_a() { return EMPTY; }
    public static VoxelShape func_197868_b() { return FULL_CUBE; }

    /** A box in block units; a box with no volume is the empty shape. */
    public static VoxelShape func_197873_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return func_197881_a(new AxisAlignedBB(x1, y1, z1, x2, y2, z2));
    }

    public static VoxelShape func_197881_a(AxisAlignedBB box) {
        if (box.field_72336_d - box.field_72340_a < 1.0E-7D || box.field_72337_e - box.field_72338_b < 1.0E-7D || box.field_72334_f - box.field_72339_c < 1.0E-7D)
            return EMPTY;
        return new VoxelShape(Collections.singletonList(box));
    }

    public static VoxelShape func_197872_a(VoxelShape a, VoxelShape b) { return func_216384_a(a, b); }

    public static VoxelShape func_216384_a(VoxelShape first, VoxelShape... others) {
        List<AxisAlignedBB> boxes = new ArrayList<>(first.func_197756_d());
        for (VoxelShape s : others) boxes.addAll(s.func_197756_d());
        return boxes.isEmpty() ? EMPTY : new VoxelShape(boxes);
    }
}
