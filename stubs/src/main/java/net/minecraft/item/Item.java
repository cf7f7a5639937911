// Stand-in for Minecraft 1.16.5's Item (with Forge's item stack renderer): only what this mod and the host call.
package net.minecraft.item;

import java.util.concurrent.Callable;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
    @Nullable protected final ItemGroup field_77701_a;

    public Item(Item.Properties properties) {
        field_77701_a = properties.group;
    }

    @Nullable public ItemGroup func_77640_w() { return field_77701_a; }

    /** Using the item on a block (after the block's own onBlockActivated passed). */
    public ActionResultType func_195939_a(ItemUseContext context) { return ActionResultType.PASS; }

    /** Forge: a sneaking player holding this still gets the clicked block's onBlockActivated. */
    public boolean doesSneakBypassUse(ItemStack stack, IWorldReader world, BlockPos pos, PlayerEntity player) { return false; }

    public static class Properties {
        private ItemGroup group;

        public Properties func_200916_a(ItemGroup group) { this.group = group; return this; }
        public Properties setISTER(Supplier<Callable<ItemStackTileEntityRenderer>> ister) { return this; }
    }
}
