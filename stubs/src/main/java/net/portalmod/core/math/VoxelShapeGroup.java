// Stand-in for the parent mod's (net.portalmod) VoxelShapeGroup: a base shape plus named parts, movable by a Mat4.
package net.portalmod.core.math;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;

public class VoxelShapeGroup {
    private final VoxelShape base;
    private final Map<String, VoxelShape> parts;

    private VoxelShapeGroup(VoxelShape base, Map<String, VoxelShape> parts) {
        this.base = base;
        this.parts = parts;
    }

    public VoxelShape getShape() { return base; }

    /** The named part alone (empty when there is no such part). */
    public VoxelShape getPart(String name) {
        VoxelShape part = parts.get(name);
        return part == null ? VoxelShapes.func_197880_a() : part;
    }

    /** The base with the named part; "" is the base alone. */
    public VoxelShape getVariant(String name) {
        return name.isEmpty() ? base : VoxelShapes.func_197872_a(base, getPart(name));
    }

    /** Every box's eight corners mapped through the matrix and boxed again. */
    public VoxelShapeGroup transform(Mat4 matrix) {
        Map<String, VoxelShape> moved = new LinkedHashMap<>();
        for (Map.Entry<String, VoxelShape> e : parts.entrySet()) moved.put(e.getKey(), transform(e.getValue(), matrix));
        return new VoxelShapeGroup(transform(base, matrix), moved);
    }

    private static VoxelShape transform(VoxelShape shape, Mat4 matrix) {
        VoxelShape out = VoxelShapes.func_197880_a();
        for (AxisAlignedBB b : shape.func_197756_d()) {
            double[] min = {Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY};
            double[] max = {Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY};
            for (int i = 0; i < 8; i++) {
                Vec3 p = matrix.transform(new Vec3((i & 1) == 0 ? b.field_72340_a : b.field_72336_d,
                        (i & 2) == 0 ? b.field_72338_b : b.field_72337_e, (i & 4) == 0 ? b.field_72339_c : b.field_72334_f));
                double[] c = {p.x, p.y, p.z};
                for (int k = 0; k < 3; k++) {
                    min[k] = Math.min(min[k], c[k]);
                    max[k] = Math.max(max[k], c[k]);
                }
            }
            out = VoxelShapes.func_197872_a(out, VoxelShapes.func_197873_a(min[0], min[1], min[2], max[0], max[1], max[2]));
        }
        return out;
    }

    public static class Builder {
        private VoxelShape base = VoxelShapes.func_197880_a();
        private final Map<String, VoxelShape> parts = new LinkedHashMap<>();

        /** Adds a box, in pixels (1/16 block), to the base. */
        public Builder add(double x1, double y1, double z1, double x2, double y2, double z2) {
            base = VoxelShapes.func_197872_a(base, VoxelShapes.func_197873_a(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16));
            return this;
        }

        public Builder addPart(String name, VoxelShape shape) {
            parts.put(name, shape);
            return this;
        }

        public VoxelShapeGroup build() { return new VoxelShapeGroup(base, new LinkedHashMap<>(parts)); }
    }
}
