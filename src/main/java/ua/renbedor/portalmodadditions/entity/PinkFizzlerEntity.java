/*
 * Fizzler variant whose tick replaces the parent's. Each tick it sizes its box to a field 0.3 wide
 * and 2 high, stretching getLength() blocks along one horizontal axis chosen from yaw. It then
 * sets noClip and runs only the base entity tick.
 */
package ua.renbedor.portalmodadditions.entity;

import net.minecraft.entity.EntityType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class PinkFizzlerEntity extends FizzlerUberEntity {

    public PinkFizzlerEntity(EntityType<?> type, World world) {
        super(type, world);
        this.field_70156_m = true;
    }

    @Override
    public void func_70071_h_() {
        if (this.field_70170_p == null) return;

        float len = this.getLength();
        // Используем стандартный угол обзора (Yaw) из ванильного Entity
        float yaw = (this.field_70177_z % 360 + 360) % 360;

        // Определяем, на какой стене висит Файзер
        boolean isZAxis = (yaw < 45 || yaw > 315) || (yaw > 135 && yaw < 225);

        AxisAlignedBB box;
        if (isZAxis) {
            // Лучи летят вдоль оси Z (северная/южная стена)
            double offsetZ = (yaw < 90 || yaw > 270) ? len : -len;
            box = new AxisAlignedBB(
                    this.func_226277_ct_() - 0.15, this.func_226278_cu_(), Math.min(this.func_226281_cx_(), this.func_226281_cx_() + offsetZ),
                    this.func_226277_ct_() + 0.15, this.func_226278_cu_() + 2.0, Math.max(this.func_226281_cx_(), this.func_226281_cx_() + offsetZ));
        } else {
            // Лучи летят вдоль оси X (западная/восточная стена)
            double offsetX = (yaw > 180) ? len : -len;
            box = new AxisAlignedBB(
                    Math.min(this.func_226277_ct_(), this.func_226277_ct_() + offsetX), this.func_226278_cu_(), this.func_226281_cx_() - 0.15,
                    Math.max(this.func_226277_ct_(), this.func_226277_ct_() + offsetX), this.func_226278_cu_() + 2.0, this.func_226281_cx_() + 0.15);
        }

        this.func_174826_a(box);
        this.field_70145_X = true;
        this.func_70030_z(); // Базовый тик сущности
    }

    @Override public boolean func_241845_aY() { return true; }
    @Override public boolean func_70067_L() { return true; }
}
