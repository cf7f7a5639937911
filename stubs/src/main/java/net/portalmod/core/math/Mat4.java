// Stand-in for the parent mod's (net.portalmod) Mat4: a 4x4 transform; each operation multiplies onto the right, as MatrixStack does.
package net.portalmod.core.math;

import net.minecraft.util.math.vector.Vector3f;

public class Mat4 {
    private final double[] m = new double[16]; // row-major

    public static Mat4 identity() {
        Mat4 r = new Mat4();
        r.m[0] = r.m[5] = r.m[10] = r.m[15] = 1;
        return r;
    }

    public Mat4 translate(Vec3 v) {
        return mul(new double[] {1, 0, 0, v.x, 0, 1, 0, v.y, 0, 0, 1, v.z, 0, 0, 0, 1});
    }

    public Mat4 scale(double x, double y, double z) {
        return mul(new double[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    /** Right-handed rotation about the axis (as Vector3f.rotationDegrees); quarter turns are exact. */
    public Mat4 rotateDeg(Vector3f axis, double degrees) {
        double x = axis.func_195899_a(), y = axis.func_195900_b(), z = axis.func_195902_c();
        double len = Math.sqrt(x * x + y * y + z * z);
        x /= len;
        y /= len;
        z /= len;
        double a = Math.toRadians(degrees), c = snap(Math.cos(a)), s = snap(Math.sin(a)), t = 1 - c;
        return mul(new double[] {
            t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0,
            t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0,
            t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0,
            0, 0, 0, 1});
    }

    private static double snap(double v) {
        double r = Math.rint(v);
        return Math.abs(v - r) < 1.0E-12 ? r : v;
    }

    /** The point moved by this transform. */
    public Vec3 transform(Vec3 p) {
        return new Vec3(m[0] * p.x + m[1] * p.y + m[2] * p.z + m[3], m[4] * p.x + m[5] * p.y + m[6] * p.z + m[7],
                m[8] * p.x + m[9] * p.y + m[10] * p.z + m[11]);
    }

    private Mat4 mul(double[] b) {
        double[] r = new double[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) r[i * 4 + j] += m[i * 4 + k] * b[k * 4 + j];
        System.arraycopy(r, 0, m, 0, 16);
        return this;
    }
}
