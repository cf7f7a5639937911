// Stand-in for the parent mod net.portalmod's MultiBlock: a block made of several cells, only what this mod uses.
package net.portalmod.common.blocks;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.state.Property;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class MultiBlock extends Block {
    public MultiBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    public abstract BlockPos getMainPosition(BlockState state, BlockPos pos);

    public abstract List<BlockPos> getConnectedPositions(BlockState state, BlockPos pos);

    public abstract Map<BlockPos, BlockState> getOtherParts(BlockState state, BlockPos pos);

    public abstract boolean isSamePart(BlockState one, BlockState two);

    public abstract void addMainBlockProperties(Map<Property<?>, Comparable<?>> properties);

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        for (Map.Entry<BlockPos, BlockState> part : getOtherParts(state, pos).entrySet()) {
            world.func_180501_a(part.getKey(), part.getValue(), 3);
        }
    }
}
