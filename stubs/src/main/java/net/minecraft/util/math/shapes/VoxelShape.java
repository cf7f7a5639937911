// Stand-in for Minecraft 1.16.5's VoxelShape: a shape kept as the list of its boxes (block units).
package net.minecraft.util.math.shapes;

import java.util.Collections;
import java.util.List;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

public class VoxelShape {
    private final List<AxisAlignedBB> boxes;

    VoxelShape(List<AxisAlignedBB> boxes) { this.boxes = Collections.unmodifiableList(boxes); }

    public boolean func_197766_b() { return boxes.isEmpty(); }

    public List<AxisAlignedBB> func_197756_d() { return boxes; }

    /** The box around every box; fails on an empty shape, as in Minecraft. */
    public AxisAlignedBB func_197752_a() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AxisAlignedBB b = boxes.get(0);
        double x1 = b.field_72340_a, y1 = b.field_72338_b, z1 = b.field_72339_c, x2 = b.field_72336_d, y2 = b.field_72337_e, z2 = b.field_72334_f;
        for (AxisAlignedBB o : boxes) {
            x1 = Math.min(x1, o.field_72340_a); y1 = Math.min(y1, o.field_72338_b); z1 = Math.min(z1, o.field_72339_c);
            x2 = Math.max(x2, o.field_72336_d); y2 = Math.max(y2, o.field_72337_e); z2 = Math.max(z2, o.field_72334_f);
        }
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    /**
     * Ray trace of the segment against this shape placed at pos: the first box face entered, a hit
     * "inside" when the segment starts within the shape, or null.
     */
    public BlockRayTraceResult func_212433_a(Vector3d start, Vector3d end, BlockPos pos) {
        if (boxes.isEmpty()) return null;
        Vector3d d = end.func_178788_d(start);
        if (d.func_189985_c() < 1.0E-7D) return null;
        Vector3d in = start.func_178787_e(d.func_186678_a(0.001D));
        double x = in.field_72450_a - pos.func_177958_n(), y = in.field_72448_b - pos.func_177956_o(), z = in.field_72449_c - pos.func_177952_p();
        for (AxisAlignedBB b : boxes)
            if (x >= b.field_72340_a && x < b.field_72336_d && y >= b.field_72338_b && y < b.field_72337_e && z >= b.field_72339_c && z < b.field_72334_f)
                return new BlockRayTraceResult(in, Direction.func_210769_a(d.field_72450_a, d.field_72448_b, d.field_72449_c).func_176734_d(), pos, true);
        return AxisAlignedBB.func_197743_a(boxes, start, end, pos);
    }
}
