// Stand-in for Minecraft 1.16.5's DamageSource: only what this mod calls.
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76359_i();
    public static final DamageSource field_76376_m = new DamageSource("magic");

    public final String field_76373_n;
    private boolean damageAllowedInCreative;

    public DamageSource(String damageType) { this.field_76373_n = damageType; }

    /** True when it also hurts creative players (only out-of-world here). */
    public boolean func_76357_e() { return damageAllowedInCreative; }
    protected DamageSource func_76359_i() { damageAllowedInCreative = true; return this; }
}
