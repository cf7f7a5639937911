// Stand-in for Minecraft 1.16.5's EntitySize: an entity's width and height.
package net.minecraft.entity;

import net.minecraft.util.math.AxisAlignedBB;

public class EntitySize {
    public final float field_220315_a;
    public final float field_220316_b;

    /**
     * The fixed flag is ignored here; Minecraft keeps it.
     */
    public EntitySize(float width, float height, boolean fixed) {
        this.field_220315_a = width;
        this.field_220316_b = height;
    }

    /** The box of this size standing on (x, y, z), centred on x and z. */
    public AxisAlignedBB func_242285_a(double x, double y, double z) {
        double w = field_220315_a / 2.0F;
        return new AxisAlignedBB(x - w, y, z - w, x + w, y + field_220316_b, z + w);
    }
}
