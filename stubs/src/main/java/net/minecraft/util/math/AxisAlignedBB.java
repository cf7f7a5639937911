// Stand-in for Minecraft 1.16.5's AxisAlignedBB: only what this mod calls.
package net.minecraft.util.math;

import java.util.Optional;
import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2);
        field_72338_b = Math.min(y1, y2);
        field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2);
        field_72337_e = Math.max(y1, y2);
        field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public boolean func_72326_a(AxisAlignedBB o) {
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e
                && field_72337_e > o.field_72338_b && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186670_a(BlockPos pos) { return func_72317_d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()); }

    /** Stretches the box toward the vector's side on each axis. */
    public AxisAlignedBB func_216361_a(Vector3d v) {
        double x = v.field_72450_a, y = v.field_72448_b, z = v.field_72449_c;
        return new AxisAlignedBB(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
                field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186662_g(double d) { return func_72314_b(d, d, d); }

    /** The point where the segment from start to end first enters this box, if it does. */
    public Optional<Vector3d> func_216365_b(Vector3d start, Vector3d end) {
        double[] hit = clip(start, end);
        return hit == null ? Optional.empty() : Optional.of(point(start, end, hit[0]));
    }

    /** The nearest entry of the segment into any of the boxes moved to pos, as a block hit at pos, else null. */
    public static BlockRayTraceResult func_197743_a(Iterable<AxisAlignedBB> boxes, Vector3d start, Vector3d end, BlockPos pos) {
        double[] best = null;
        for (AxisAlignedBB box : boxes) {
            double[] hit = box.func_186670_a(pos).clip(start, end);
            if (hit != null && (best == null || hit[0] < best[0])) best = hit;
        }
        return best == null ? null : new BlockRayTraceResult(point(start, end, best[0]), Direction.values()[(int) best[1]], pos, false);
    }

    private static Vector3d point(Vector3d a, Vector3d b, double t) { return a.func_178787_e(b.func_178788_d(a).func_186678_a(t)); }

    /** Slab test: {t of entry in [0, 1], index of the face entered}, or null when the segment starts inside or misses. */
    private double[] clip(Vector3d a, Vector3d b) {
        double[] from = {a.field_72450_a, a.field_72448_b, a.field_72449_c};
        double[] d = {b.field_72450_a - from[0], b.field_72448_b - from[1], b.field_72449_c - from[2]};
        double[] min = {field_72340_a, field_72338_b, field_72339_c}, max = {field_72336_d, field_72337_e, field_72334_f};
        Direction[][] faces = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        Direction face = null;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-7D) {
                if (from[i] < min[i] || from[i] > max[i]) return null;
                continue;
            }
            double t1 = (min[i] - from[i]) / d[i], t2 = (max[i] - from[i]) / d[i];
            if (Math.min(t1, t2) > enter) {
                enter = Math.min(t1, t2);
                face = faces[i][d[i] > 0 ? 0 : 1];
            }
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (face == null || enter > exit || enter < 0 || enter > 1) return null;
        return new double[] {enter, face.ordinal()};
    }

    @Override public boolean equals(Object o) { return o instanceof AxisAlignedBB && toString().equals(o.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + "] -> [" + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
