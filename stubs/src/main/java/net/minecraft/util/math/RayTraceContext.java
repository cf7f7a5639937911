// Stand-in for Minecraft 1.16.5's RayTraceContext: only what this mod calls.
package net.minecraft.util.math;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;

public class RayTraceContext {
    private final Vector3d startVec, endVec;
    private final BlockMode blockMode;
    private final ISelectionContext context;

    public RayTraceContext(Vector3d startVec, Vector3d endVec, BlockMode blockMode, FluidMode fluidMode, Entity entity) {
        this.startVec = startVec;
        this.endVec = endVec;
        this.blockMode = blockMode;
        this.context = entity == null ? ISelectionContext.func_216377_a() : ISelectionContext.func_216374_a(entity);
    }

    public Vector3d func_222253_b() { return startVec; }
    public Vector3d func_222250_a() { return endVec; }

    /** The block's collision shape for COLLIDER, else its outline shape. */
    public VoxelShape func_222251_a(BlockState state, IBlockReader world, BlockPos pos) {
        return blockMode == BlockMode.COLLIDER ? state.func_215685_b(world, pos, context) : state.func_215700_a(world, pos, context);
    }

    public enum BlockMode { COLLIDER }

    /** Fluids are not modelled by the stand-in host; every mode sees none. */
    public enum FluidMode { NONE }
}
