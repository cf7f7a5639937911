// Stand-in for Minecraft 1.16.5's Block (with Forge's tile entity and light hooks): only what this mod and the host call.
package net.minecraft.block;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class Block extends AbstractBlock {
    protected final StateContainer<Block, BlockState> field_176227_L;
    private BlockState defaultState;

    public Block(AbstractBlock.Properties properties) {
        super(properties);
        StateContainer.Builder<Block, BlockState> builder = new StateContainer.Builder<>(this);
        func_206840_a(builder);
        field_176227_L = builder.func_235882_a_(Block::func_176223_P, BlockState::new);
        func_180632_j(field_176227_L.func_177621_b());
    }

    /** A box given in pixels (1/16 block). */
    public static VoxelShape func_208617_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return VoxelShapes.func_197873_a(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {}
    protected final void func_180632_j(BlockState state) { defaultState = state; }
    public final BlockState func_176223_P() { return defaultState; }

    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) { return func_176223_P(); }
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}
    /**
     * Empty in this stub. The game's version plays the break effect for the player and angers
     * nearby piglins when the block is one they guard.
     */
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {}
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {}
    public float func_149638_a() { return field_235684_aB_.resistance; }
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) { return !full(state.func_196954_c(world, pos)); }

    /**
     * Always false here, while Forge's default returns true for blocks implementing
     * ITileEntityProvider.
     */
    public boolean hasTileEntity(BlockState state) { return false; }
    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) { return null; }
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) { return state.func_185906_d(); }

    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }
}
