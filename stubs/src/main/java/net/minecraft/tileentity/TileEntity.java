// Stand-in for Minecraft 1.16.5's TileEntity (with Forge's hooks): the data and logic object of a block.
package net.minecraft.tileentity;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.World;

public abstract class TileEntity {
    private final TileEntityType<?> field_200663_e;
    @Nullable protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;
    @Nullable private BlockState field_195045_e;

    public TileEntity(TileEntityType<?> type) { field_200663_e = type; }

    public BlockPos func_174877_v() { return field_174879_c; }

    /** Placed by the world at its position. */
    public void func_226984_a_(World world, BlockPos pos) {
        field_145850_b = world;
        field_174879_c = pos.func_185334_h();
    }

    /** The block state, cached until the block changes (updateContainingBlockInfo). */
    public BlockState func_195044_w() {
        if (field_195045_e == null) field_195045_e = field_145850_b.func_180495_p(field_174879_c);
        return field_195045_e;
    }

    public void func_145836_u() { field_195045_e = null; }

    /**
     * Minecraft's version also marks the chunk for saving and updates comparator output; this one
     * only refreshes the cached block state.
     */
    public void func_70296_d() {
        if (field_145850_b != null) field_195045_e = field_145850_b.func_180495_p(field_174879_c);
    }

    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public void func_145829_t() { field_145846_f = false; }

    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }

    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        nbt.func_74778_a("id", field_200663_e.getRegistryName().toString());
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    public CompoundNBT func_189517_E_() { return func_189515_b(new CompoundNBT()); }
    @Nullable public SUpdateTileEntityPacket func_189518_D_() { return null; }

    /** Forge: a client tile entity receives its server twin's update packet. */
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {}

    /** Forge: the area a renderer of this tile entity may draw in (the collision box, or the cell grown by one sideways). */
    public AxisAlignedBB getRenderBoundingBox() {
        VoxelShape shape = func_195044_w().func_196952_d(field_145850_b, field_174879_c);
        int x = field_174879_c.func_177958_n(), y = field_174879_c.func_177956_o(), z = field_174879_c.func_177952_p();
        return shape.func_197766_b() ? new AxisAlignedBB(x - 1, y, z - 1, x + 1, y + 1, z + 1) : shape.func_197752_a().func_186670_a(field_174879_c);
    }
}
