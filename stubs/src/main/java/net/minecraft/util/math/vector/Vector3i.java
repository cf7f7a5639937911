// Stand-in for Minecraft 1.16.5's Vector3i: only what this mod calls.
package net.minecraft.util.math.vector;

import net.minecraft.util.Direction;

public class Vector3i {
    private final int x, y, z;

    public Vector3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }

    public Vector3i func_177984_a() { return func_177981_b(1); }
    public Vector3i func_177981_b(int n) { return func_177967_a(Direction.UP, n); }
    public Vector3i func_177977_b() { return func_177979_c(1); }
    public Vector3i func_177979_c(int n) { return func_177967_a(Direction.DOWN, n); }

    public Vector3i func_177967_a(Direction d, int n) {
        return n == 0 ? this : new Vector3i(x + d.func_82601_c() * n, y + d.func_96559_d() * n, z + d.func_82599_e() * n);
    }

    public Vector3i func_177955_d(Vector3i v) {
        return new Vector3i(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof Vector3i)) return false;
        Vector3i v = (Vector3i) o;
        return x == v.x && y == v.y && z == v.z;
    }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
