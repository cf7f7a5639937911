// Stand-in for Minecraft 1.16.5's MaterialColor: only what this mod names (map colours are not drawn).
package net.minecraft.block.material;

public final class MaterialColor {
    public static final MaterialColor field_151677_p = new MaterialColor(); // QUARTZ

    private MaterialColor() {}
}
