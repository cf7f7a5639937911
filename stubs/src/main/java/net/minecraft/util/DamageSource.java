// Stand-in for Minecraft 1.16.5's DamageSource: only what this mod calls.
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource field_76376_m = new DamageSource("magic");

    /**
     * The type name is dropped here, unlike Minecraft, which keeps it as the damage type.
     */
    public DamageSource(String damageType) {}
}
