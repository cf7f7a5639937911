// Stand-in for Minecraft 1.16.5's BlockRayTraceResult: only what this mod calls.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public class BlockRayTraceResult extends RayTraceResult {
    private final Direction face;
    private final BlockPos pos;
    private final boolean isMiss;

    /**
     * The inside flag is dropped here, whereas Minecraft keeps it for isInside.
     */
    public BlockRayTraceResult(Vector3d hitVec, Direction face, BlockPos pos, boolean inside) { this(false, hitVec, face, pos); }

    private BlockRayTraceResult(boolean isMiss, Vector3d hitVec, Direction face, BlockPos pos) {
        super(hitVec);
        this.isMiss = isMiss;
        this.face = face;
        this.pos = pos;
    }

    public static BlockRayTraceResult func_216352_a(Vector3d hitVec, Direction face, BlockPos pos) {
        return new BlockRayTraceResult(true, hitVec, face, pos);
    }

    public BlockPos func_216350_a() { return pos; }
    public Direction func_216354_b() { return face; }
    @Override public RayTraceResult.Type func_216346_c() { return isMiss ? Type.MISS : Type.BLOCK; }
}
