// Stand-in for Minecraft 1.16.5's Direction: only what this mod calls, with the real tables.
package net.minecraft.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;

public enum Direction implements IStringSerializable {
    DOWN(1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, 0, -1, 0),
    UP(0, -1, "up", AxisDirection.POSITIVE, Axis.Y, 0, 1, 0),
    NORTH(3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, 0, 0, -1),
    SOUTH(2, 0, "south", AxisDirection.POSITIVE, Axis.Z, 0, 0, 1),
    WEST(5, 1, "west", AxisDirection.NEGATIVE, Axis.X, -1, 0, 0),
    EAST(4, 3, "east", AxisDirection.POSITIVE, Axis.X, 1, 0, 0);

    private static final Direction[] BY_HORIZONTAL_INDEX = {SOUTH, WEST, NORTH, EAST};
    private final int opposite, horizontalIndex;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vector3i directionVec;

    Direction(int opposite, int horizontalIndex, String name, AxisDirection axisDirection, Axis axis, int x, int y, int z) {
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.directionVec = new Vector3i(x, y, z);
    }

    public int func_176736_b() { return horizontalIndex; }
    public AxisDirection func_176743_c() { return axisDirection; }
    public Direction func_176734_d() { return values()[opposite]; }
    public Axis func_176740_k() { return axis; }
    public String func_176610_l() { return name; }
    public String func_176742_j() { return name; }
    public Vector3i func_176730_m() { return directionVec; }
    public int func_82601_c() { return directionVec.func_177958_n(); }
    public int func_96559_d() { return directionVec.func_177956_o(); }
    public int func_82599_e() { return directionVec.func_177952_p(); }
    public float func_185119_l() { return (float) ((horizontalIndex & 3) * 90); }

    /** Clockwise seen from above; vertical directions throw, as in Minecraft. */
    public Direction func_176746_e() {
        if (axis == Axis.Y) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return BY_HORIZONTAL_INDEX[(horizontalIndex + 1) & 3];
    }

    public Direction func_176735_f() {
        if (axis == Axis.Y) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return BY_HORIZONTAL_INDEX[(horizontalIndex + 3) & 3];
    }

    public static Direction func_176731_b(int horizontalIndex) { return BY_HORIZONTAL_INDEX[Math.abs(horizontalIndex % 4)]; }
    public static Direction func_176733_a(double angle) { return func_176731_b((int) Math.floor(angle / 90.0D + 0.5D) & 3); }

    public static Direction func_211699_a(Axis axis, AxisDirection axisDirection) {
        for (Direction d : values()) if (d.axis == axis && d.axisDirection == axisDirection) return d;
        throw new IllegalArgumentException("No such direction: " + axis + " " + axisDirection);
    }

    /** The direction whose unit vector is (x, y, z), else null. */
    public static Direction func_218383_a(int x, int y, int z) {
        for (Direction d : values()) if (d.func_82601_c() == x && d.func_96559_d() == y && d.func_82599_e() == z) return d;
        return null;
    }

    /** The direction nearest the vector (largest dot product); NORTH for a zero vector. */
    public static Direction func_210769_a(double x, double y, double z) {
        // The dot products are taken in double here, whereas Minecraft first casts the vector to
        // float, so near-ties may resolve differently.
        Direction best = NORTH;
        double max = Double.MIN_VALUE;
        for (Direction d : values()) {
            double dot = x * d.func_82601_c() + y * d.func_96559_d() + z * d.func_82599_e();
            if (dot > max) { max = dot; best = d; }
        }
        return best;
    }

    /** The six directions ordered from nearest to farthest from the entity's look. */
    public static Direction[] func_196054_a(Entity entity) {
        final Vector3d look = entity.func_70040_Z();
        Direction[] all = values().clone();
        Arrays.sort(all, (a, b) -> Double.compare(dot(look, b), dot(look, a)));
        return all;
    }

    private static double dot(Vector3d v, Direction d) {
        return v.field_72450_a * d.func_82601_c() + v.field_72448_b * d.func_96559_d() + v.field_72449_c * d.func_82599_e();
    }

    public enum Axis implements IStringSerializable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");

        private final String name;
        Axis(String name) { this.name = name; }

        public boolean func_200128_b() { return this == Y; }
        public boolean func_176722_c() { return this != Y; }
        public String func_176610_l() { return name; }
        public boolean test(Direction d) { return d != null && d.func_176740_k() == this; }
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL;

        public boolean test(Direction d) { return d != null && d.func_176740_k().func_176722_c(); }
        public Iterator<Direction> iterator() { return Arrays.asList(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
