// Stand-in for Minecraft 1.16.5's Matrix4f: only what this mod and the matrix stack use (real maths).
package net.minecraft.util.math.vector;

public final class Matrix4f {
    // Row-major: field_226576_b_ is m01 (row 0, column 1).
    protected float field_226575_a_, field_226576_b_, field_226577_c_, field_226578_d_;
    protected float field_226579_e_, field_226580_f_, field_226581_g_, field_226582_h_;
    protected float field_226583_i_, field_226584_j_, field_226585_k_, field_226586_l_;
    protected float field_226587_m_, field_226588_n_, field_226589_o_, field_226590_p_;

    public Matrix4f() {}

    public Matrix4f(Matrix4f o) { set(o.toArray()); }

    /** The rotation matrix of the quaternion. */
    public Matrix4f(Quaternion q) {
        float x = q.func_195889_a(), y = q.func_195891_b(), z = q.func_195893_c(), w = q.func_195894_d();
        set(new float[] {
            1 - 2 * (y * y + z * z), 2 * (x * y - z * w), 2 * (x * z + y * w), 0,
            2 * (x * y + z * w), 1 - 2 * (x * x + z * z), 2 * (y * z - x * w), 0,
            2 * (x * z - y * w), 2 * (y * z + x * w), 1 - 2 * (x * x + y * y), 0,
            0, 0, 0, 1});
    }

    public void func_226591_a_() { set(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}); }

    /** this = this × o. */
    public void func_226595_a_(Matrix4f o) {
        float[] a = toArray(), b = o.toArray(), r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) r[i * 4 + j] += a[i * 4 + k] * b[k * 4 + j];
        set(r);
    }

    public void func_226596_a_(Quaternion q) { func_226595_a_(new Matrix4f(q)); }

    public Matrix4f func_226601_d_() { return new Matrix4f(this); }

    public static Matrix4f func_226593_a_(float x, float y, float z) {
        Matrix4f m = new Matrix4f();
        m.set(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
        return m;
    }

    public static Matrix4f func_226599_b_(float x, float y, float z) {
        Matrix4f m = new Matrix4f();
        m.set(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1});
        return m;
    }

    float[] toArray() {
        return new float[] {field_226575_a_, field_226576_b_, field_226577_c_, field_226578_d_, field_226579_e_, field_226580_f_,
            field_226581_g_, field_226582_h_, field_226583_i_, field_226584_j_, field_226585_k_, field_226586_l_, field_226587_m_,
            field_226588_n_, field_226589_o_, field_226590_p_};
    }

    private void set(float[] m) {
        field_226575_a_ = m[0]; field_226576_b_ = m[1]; field_226577_c_ = m[2]; field_226578_d_ = m[3];
        field_226579_e_ = m[4]; field_226580_f_ = m[5]; field_226581_g_ = m[6]; field_226582_h_ = m[7];
        field_226583_i_ = m[8]; field_226584_j_ = m[9]; field_226585_k_ = m[10]; field_226586_l_ = m[11];
        field_226587_m_ = m[12]; field_226588_n_ = m[13]; field_226589_o_ = m[14]; field_226590_p_ = m[15];
    }
}
