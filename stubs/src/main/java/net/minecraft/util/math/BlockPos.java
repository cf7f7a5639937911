// Stand-in for Minecraft 1.16.5's BlockPos: only what this mod calls.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;

public class BlockPos extends Vector3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public BlockPos(Vector3d v) { this(v.field_72450_a, v.field_72448_b, v.field_72449_c); }
    public BlockPos(Vector3i v) { this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }

    public BlockPos func_177982_a(int x, int y, int z) {
        return new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z);
    }
    public BlockPos func_177971_a(Vector3i v) { return func_177982_a(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }

    @Override public BlockPos func_177984_a() { return func_177972_a(Direction.UP); }
    @Override public BlockPos func_177981_b(int n) { return func_177967_a(Direction.UP, n); }
    @Override public BlockPos func_177977_b() { return func_177972_a(Direction.DOWN); }
    @Override public BlockPos func_177979_c(int n) { return func_177967_a(Direction.DOWN, n); }
    public BlockPos func_177978_c() { return func_177972_a(Direction.NORTH); }
    public BlockPos func_177968_d() { return func_177972_a(Direction.SOUTH); }
    public BlockPos func_177970_e(int n) { return func_177967_a(Direction.SOUTH, n); }
    public BlockPos func_177976_e() { return func_177972_a(Direction.WEST); }
    public BlockPos func_177974_f() { return func_177972_a(Direction.EAST); }
    public BlockPos func_177965_g(int n) { return func_177967_a(Direction.EAST, n); }
    public BlockPos func_177972_a(Direction d) { return func_177967_a(d, 1); }

    @Override public BlockPos func_177967_a(Direction d, int n) {
        return func_177982_a(d.func_82601_c() * n, d.func_96559_d() * n, d.func_82599_e() * n);
    }

    @Override public BlockPos func_177955_d(Vector3i v) { return new BlockPos(super.func_177955_d(v)); }

    public BlockPos func_185334_h() { return this; }

    /** Every position in the box between the two corners (inclusive), as fresh immutable positions. */
    public static Iterable<BlockPos> func_218278_a(BlockPos a, BlockPos b) {
        // Minecraft's version yields one reused mutable position lazily, with x changing fastest,
        // then y, then z. This one builds a list of new positions up front, with x changing
        // fastest, then z, then y.
        java.util.List<BlockPos> list = new java.util.ArrayList<>();
        for (int y = Math.min(a.func_177956_o(), b.func_177956_o()); y <= Math.max(a.func_177956_o(), b.func_177956_o()); y++)
            for (int z = Math.min(a.func_177952_p(), b.func_177952_p()); z <= Math.max(a.func_177952_p(), b.func_177952_p()); z++)
                for (int x = Math.min(a.func_177958_n(), b.func_177958_n()); x <= Math.max(a.func_177958_n(), b.func_177958_n()); x++)
                    list.add(new BlockPos(x, y, z));
        return list;
    }
}
