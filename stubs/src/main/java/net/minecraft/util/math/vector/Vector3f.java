// Stand-in for Minecraft 1.16.5's Vector3f: only what this mod calls.
package net.minecraft.util.math.vector;

public final class Vector3f {
    public static final Vector3f field_229179_b_ = new Vector3f(1, 0, 0);
    public static final Vector3f field_229181_d_ = new Vector3f(0, 1, 0);
    public static final Vector3f field_229183_f_ = new Vector3f(0, 0, 1);
    private float x, y, z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float func_195899_a() { return x; }
    public float func_195900_b() { return y; }
    public float func_195902_c() { return z; }

    /** Right-handed rotation about this axis. */
    public Quaternion func_229187_a_(float degrees) { return new Quaternion(this, degrees, true); }

    /** Multiplies this vector by the matrix (for normals). */
    public void func_229188_a_(Matrix3f m) {
        float nx = m.field_226097_a_ * x + m.field_226098_b_ * y + m.field_226099_c_ * z;
        float ny = m.field_226100_d_ * x + m.field_226101_e_ * y + m.field_226102_f_ * z;
        float nz = m.field_226103_g_ * x + m.field_226104_h_ * y + m.field_226105_i_ * z;
        x = nx;
        y = ny;
        z = nz;
    }
}
