// Stand-in for Minecraft 1.16.5's DamageSource: only what this mod calls.
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource field_76376_m = new DamageSource("magic");

    public final String field_76373_n;

    public DamageSource(String damageType) { this.field_76373_n = damageType; }
}
