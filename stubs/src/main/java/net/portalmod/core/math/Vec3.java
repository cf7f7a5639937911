// Stand-in for the parent mod's (net.portalmod) Vec3: a plain double vector, only what this mod calls.
package net.portalmod.core.math;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double d) { this(d, d, d); }

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
