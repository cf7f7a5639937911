// Stand-in for Minecraft 1.16.5's Blocks: the vanilla blocks this mod and the host name, with their registry names.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class Blocks {
    public static final Block field_150350_a = register("air", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151579_a).func_200942_a().func_235859_g_()) {
        @Override public VoxelShape func_220053_a(BlockState s, IBlockReader w, BlockPos p, ISelectionContext c) { return VoxelShapes.func_197880_a(); }
    });
    public static final Block field_150348_b = register("stone", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200948_a(1.5F, 6.0F)));
    /**
     * A plain Block here; the game's glass is a GlassBlock that also never conducts redstone,
     * suffocates, blocks view or allows spawning.
     */
    public static final Block field_150359_w = register("glass", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151592_s)
            .func_200943_b(0.3F).func_200947_a(SoundType.field_185853_f).func_226896_b_()));
    /** A redstone block: a power source of strength 15 on every side. */
    public static final Block field_150451_bX = register("redstone_block", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151573_f)
            .func_200948_a(5.0F, 6.0F).func_200947_a(SoundType.field_185852_e).func_235828_a_((s, w, p) -> false)) {
        @Override public int func_180656_a(BlockState s, IBlockReader w, BlockPos p, Direction side) { return 15; }
    });

    private static Block register(String name, Block block) {
        return block.setRegistryName(new ResourceLocation("minecraft", name));
    }
}
