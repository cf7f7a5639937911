// Stand-in for Forge 36's OnlyIn: marks client-only code (not enforced; the launcher is a physical client).
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
