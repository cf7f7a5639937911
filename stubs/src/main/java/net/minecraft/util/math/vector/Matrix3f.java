// Stand-in for Minecraft 1.16.5's Matrix3f (the normal matrix): only what this mod and the matrix stack use.
package net.minecraft.util.math.vector;

public final class Matrix3f {
    // Row-major: field_226098_b_ is m01 (row 0, column 1).
    protected float field_226097_a_, field_226098_b_, field_226099_c_;
    protected float field_226100_d_, field_226101_e_, field_226102_f_;
    protected float field_226103_g_, field_226104_h_, field_226105_i_;

    public Matrix3f() {}

    public Matrix3f(Matrix3f o) { set(o.toArray()); }

    /** The upper-left 3×3 block of the matrix. */
    public Matrix3f(Matrix4f m) {
        float[] a = m.toArray();
        set(new float[] {a[0], a[1], a[2], a[4], a[5], a[6], a[8], a[9], a[10]});
    }

    public Matrix3f(Quaternion q) { this(new Matrix4f(q)); }

    public void func_226119_c_() { set(new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1}); }

    /** this = this × o. */
    public void func_226118_b_(Matrix3f o) {
        float[] a = toArray(), b = o.toArray(), r = new float[9];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                for (int k = 0; k < 3; k++) r[i * 3 + j] += a[i * 3 + k] * b[k * 3 + j];
        set(r);
    }

    public void func_226115_a_(Quaternion q) { func_226118_b_(new Matrix3f(q)); }

    public void func_226111_a_(float f) {
        float[] a = toArray();
        for (int i = 0; i < 9; i++) a[i] *= f;
        set(a);
    }

    public Matrix3f func_226121_d_() { return new Matrix3f(this); }

    public static Matrix3f func_226117_b_(float x, float y, float z) {
        Matrix3f m = new Matrix3f();
        m.set(new float[] {x, 0, 0, 0, y, 0, 0, 0, z});
        return m;
    }

    private float[] toArray() {
        return new float[] {field_226097_a_, field_226098_b_, field_226099_c_, field_226100_d_, field_226101_e_, field_226102_f_,
            field_226103_g_, field_226104_h_, field_226105_i_};
    }

    private void set(float[] m) {
        field_226097_a_ = m[0]; field_226098_b_ = m[1]; field_226099_c_ = m[2];
        field_226100_d_ = m[3]; field_226101_e_ = m[4]; field_226102_f_ = m[5];
        field_226103_g_ = m[6]; field_226104_h_ = m[7]; field_226105_i_ = m[8];
    }
}
