// Stand-in for the parent mod net.portalmod's Cube: the parent's own cubes (companion, storage, vintage).
package net.portalmod.common.sorted.cube;

import java.util.Collections;

import net.minecraft.entity.EntityType;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;
import net.portalmod.common.entities.TestElementEntity;

public class Cube extends TestElementEntity {
    public Cube(EntityType<? extends Cube> type, World world) {
        super(type, world);
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return Collections.emptyList();
    }

    @Override
    public ItemStack func_184582_a(EquipmentSlotType slot) {
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
    }

    @Override
    public HandSide func_184591_cq() {
        return HandSide.RIGHT;
    }
}
