// Stand-in for Minecraft 1.16.5's ItemEntity: a dropped item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
    public ItemEntity(EntityType<? extends ItemEntity> type, World world) {
        super(type, world);
    }

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        this(EntityType.field_200765_E, world);
        // The stack is dropped here; Minecraft's item entity keeps it.
        func_70107_b(x, y, z);
    }

    @Override protected void func_70088_a() {}
    // Item entities are not saved by the stand-in host.
    @Override protected void func_213281_b(CompoundNBT nbt) {}
    @Override protected void func_70037_a(CompoundNBT nbt) {}
    /** The stand-in host sends no packets. */
    @Override public IPacket<?> func_213297_N() { return null; }
}
