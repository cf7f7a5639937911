// Stand-in for Blaze3D's MatrixStack (Minecraft 1.16.5): a stack of pose and normal matrices, real maths.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

/**
 * Push copies the top entry's matrices and pop removes the top; nothing stops a pop from emptying
 * the stack.
 */
public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        Matrix4f m = new Matrix4f();
        m.func_226591_a_();
        Matrix3f n = new Matrix3f();
        n.func_226119_c_();
        stack.add(new Entry(m, n));
    }

    // Each operation multiplies onto the right of the current matrices.
    public void func_227861_a_(double x, double y, double z) {
        stack.getLast().matrix.func_226595_a_(Matrix4f.func_226599_b_((float) x, (float) y, (float) z));
    }

    public void func_227862_a_(float x, float y, float z) {
        Entry e = stack.getLast();
        e.matrix.func_226595_a_(Matrix4f.func_226593_a_(x, y, z));
        if (x == y && y == z) {
            if (x > 0.0F) return;
            e.normal.func_226111_a_(-1.0F);
        }
        float fx = 1.0F / x, fy = 1.0F / y, fz = 1.0F / z;
        // This uses an exact cube root, while Minecraft uses a fast approximate inverse cube root,
        // so normals can differ slightly.
        float f = (float) (1.0D / Math.cbrt(fx * fy * fz));
        e.normal.func_226118_b_(Matrix3f.func_226117_b_(f * fx, f * fy, f * fz));
    }

    public void func_227863_a_(Quaternion q) {
        Entry e = stack.getLast();
        e.matrix.func_226596_a_(q);
        e.normal.func_226115_a_(q);
    }

    public void func_227860_a_() {
        Entry e = stack.getLast();
        stack.addLast(new Entry(e.matrix.func_226601_d_(), e.normal.func_226121_d_()));
    }

    public void func_227865_b_() { stack.removeLast(); }

    public MatrixStack.Entry func_227866_c_() { return stack.getLast(); }

    public static final class Entry {
        private final Matrix4f matrix;
        private final Matrix3f normal;

        private Entry(Matrix4f matrix, Matrix3f normal) {
            this.matrix = matrix;
            this.normal = normal;
        }

        public Matrix4f func_227870_a_() { return matrix; }
        public Matrix3f func_227872_b_() { return normal; }
    }
}
