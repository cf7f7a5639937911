// Stand-in for Minecraft 1.16.5's BlockItemUseContext: where and how a block item places its block.
package net.minecraft.item;

import javax.annotation.Nullable;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

public class BlockItemUseContext extends ItemUseContext {
    private final BlockPos offsetPos;
    protected boolean field_196007_a;

    public BlockItemUseContext(ItemUseContext context) {
        this(context.func_195991_k(), context.func_195999_j(), context.func_221531_n(), context.func_195996_i(), context.field_221535_d);
    }

    /** The clicked block is replaced when it is replaceable (grass-like), else the block goes against the clicked face. */
    protected BlockItemUseContext(World world, @Nullable PlayerEntity player, Hand hand, ItemStack stack, BlockRayTraceResult hit) {
        super(world, player, hand, stack, hit);
        offsetPos = hit.func_216350_a().func_177972_a(hit.func_216354_b());
        field_196007_a = world.func_180495_p(hit.func_216350_a()).func_196953_a(this);
    }

    @Override public BlockPos func_195995_a() { return field_196007_a ? super.func_195995_a() : offsetPos; }

    public boolean func_196011_b() { return field_196007_a || func_195991_k().func_180495_p(func_195995_a()).func_196953_a(this); }

    public Direction func_196010_d() { return Direction.func_196054_a(func_195999_j())[0]; }

    /** Directions nearest the player's look first; when placing against a face, the one into that face comes first. */
    public Direction[] func_196009_e() {
        Direction[] dirs = Direction.func_196054_a(func_195999_j());
        if (field_196007_a) return dirs;
        Direction into = func_196000_l().func_176734_d();
        int i = 0;
        while (i < dirs.length && dirs[i] != into) i++;
        if (i > 0) {
            System.arraycopy(dirs, 0, dirs, 1, i);
            dirs[0] = into;
        }
        return dirs;
    }
}
