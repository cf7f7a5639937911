// Stand-in for Minecraft 1.16.5's ItemUseContext: a player using an item on a block face.
package net.minecraft.item;

import javax.annotation.Nullable;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class ItemUseContext {
    @Nullable private final PlayerEntity player;
    private final Hand hand;
    protected final BlockRayTraceResult field_221535_d;
    private final World world;
    private final ItemStack stack;

    public ItemUseContext(PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        this(player.field_70170_p, player, hand, player.func_184586_b(hand), hit);
    }

    protected ItemUseContext(World world, @Nullable PlayerEntity player, Hand hand, ItemStack stack, BlockRayTraceResult hit) {
        this.player = player;
        this.hand = hand;
        this.field_221535_d = hit;
        this.world = world;
        this.stack = stack;
    }

    public BlockPos func_195995_a() { return field_221535_d.func_216350_a(); }
    public Direction func_196000_l() { return field_221535_d.func_216354_b(); }
    public Vector3d func_221532_j() { return field_221535_d.func_216347_e(); }
    public ItemStack func_195996_i() { return stack; }
    @Nullable public PlayerEntity func_195999_j() { return player; }
    public Hand func_221531_n() { return hand; }
    public World func_195991_k() { return world; }
    /** The player's horizontal facing (from its yaw), NORTH without a player. */
    public Direction func_195992_f() { return player == null ? Direction.NORTH : Direction.func_176733_a(player.field_70177_z); }
}
