// Stand-in for Minecraft 1.16.5's Vector4f: what vertex building needs to place a point by a pose matrix.
package net.minecraft.util.math.vector;

public class Vector4f {
    private float x, y, z, w;

    public Vector4f(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public float func_195910_a() { return x; }
    public float func_195913_b() { return y; }
    public float func_195914_c() { return z; }

    public void func_229372_a_(Matrix4f m) {
        float nx = m.field_226575_a_ * x + m.field_226576_b_ * y + m.field_226577_c_ * z + m.field_226578_d_ * w;
        float ny = m.field_226579_e_ * x + m.field_226580_f_ * y + m.field_226581_g_ * z + m.field_226582_h_ * w;
        float nz = m.field_226583_i_ * x + m.field_226584_j_ * y + m.field_226585_k_ * z + m.field_226586_l_ * w;
        float nw = m.field_226587_m_ * x + m.field_226588_n_ * y + m.field_226589_o_ * z + m.field_226590_p_ * w;
        x = nx;
        y = ny;
        z = nz;
        w = nw;
    }
}
