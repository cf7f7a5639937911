// Stand-in for the parent mod net.portalmod's PortalGun: a gun item whose portals a fizzler closes.
package net.portalmod.common.sorted.portalgun;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.AxisAlignedBB;
import net.portalmod.common.sorted.portal.PortalEntity;

public class PortalGun extends Item {
    private static final AxisAlignedBB EVERYWHERE = new AxisAlignedBB(-3E7, -1E4, -3E7, 3E7, 1E4, 3E7);
    private static int lastGunId;

    public PortalGun(Item.Properties properties) {
        super(properties);
    }

    // The gun opens portals a and b, linked to each other; its id is kept in the stack's tag.
    public static void openPortals(ItemStack gun, PortalEntity a, PortalEntity b) {
        CompoundNBT tag = gun.func_196082_o();
        if (!tag.func_74764_b("GunId")) tag.func_74768_a("GunId", ++lastGunId);
        a.gunId = b.gunId = tag.func_74762_e("GunId");
        a.link(b);
    }

    // Every portal gun in the player's inventory closes the portals it opened.
    public static void fizzleGunsInInventory(PlayerEntity player) {
        PlayerInventory inventory = player.field_71071_by;
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            int id = stack.func_77973_b() instanceof PortalGun && stack.func_77942_o() ? stack.func_77978_p().func_74762_e("GunId") : 0;
            if (id == 0) continue;
            for (PortalEntity portal : player.field_70170_p.func_217357_a(PortalEntity.class, EVERYWHERE)) {
                if (portal.gunId == id) portal.close();
            }
        }
    }
}
