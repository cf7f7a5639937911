// Stand-in for Minecraft 1.16.5's BlockItem: an item that places its block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block func_179223_d() { return block; }

    @Override public ActionResultType func_195939_a(ItemUseContext context) { return func_195942_a(new BlockItemUseContext(context)); }

    /**
     * Minecraft's placement: the target must be replaceable, getStateForPlacement must give a state (null refuses) that
     * can stay there; it is set with flags 11, then onBlockPlacedBy runs and, unless the player is creative, one item is used.
     */
    public ActionResultType func_195942_a(BlockItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        if (!context.func_196011_b()) return ActionResultType.FAIL;
        BlockState state = block.func_196258_a(context);
        // Unlike Minecraft, there is no check for entities in the way and no place sound.
        if (state == null || !state.func_196955_c(world, pos) || !world.func_180501_a(pos, state, 11)) return ActionResultType.FAIL;
        PlayerEntity player = context.func_195999_j();
        BlockState placed = world.func_180495_p(pos);
        if (placed.func_203425_a(state.func_177230_c())) placed.func_177230_c().func_180633_a(world, pos, placed, player, context.func_195996_i());
        if (player == null || !player.func_184812_l_()) context.func_195996_i().func_190918_g(1);
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }
}
