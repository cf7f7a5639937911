// Stand-in for Minecraft 1.16.5's BufferBuilder: records each vertex given to it, its position and
// normal already turned by the matrices passed in, instead of filling a GPU buffer.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.math.vector.Vector4f;

public class BufferBuilder implements IVertexBuilder {
    /** Per vertex: x, y, z, red, green, blue, alpha (0-255), u, v, overlay, light, normal x, y, z. */
    public final List<float[]> vertices = new ArrayList<>();
    private float[] vertex = new float[14];

    private IVertexBuilder set(int at, float... values) {
        System.arraycopy(values, 0, vertex, at, values.length);
        return this;
    }

    @Override
    public IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        Vector4f p = new Vector4f(x, y, z, 1.0F);
        p.func_229372_a_(matrix);
        return set(0, p.func_195910_a(), p.func_195913_b(), p.func_195914_c());
    }

    @Override
    public IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha) {
        return set(3, red, green, blue, alpha);
    }

    @Override
    public IVertexBuilder func_225583_a_(float u, float v) {
        return set(7, u, v);
    }

    @Override
    public IVertexBuilder func_227891_b_(int packedOverlay) {
        return set(9, packedOverlay);
    }

    @Override
    public IVertexBuilder func_227886_a_(int packedLight) {
        return set(10, packedLight);
    }

    @Override
    public IVertexBuilder func_227887_a_(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = new Vector3f(x, y, z);
        n.func_229188_a_(matrix);
        return set(11, n.func_195899_a(), n.func_195900_b(), n.func_195902_c());
    }

    @Override
    public void func_181675_d() {
        vertices.add(vertex);
        vertex = new float[14];
    }
}
