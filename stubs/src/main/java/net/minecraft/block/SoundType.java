// Stand-in for Minecraft 1.16.5's SoundType: the sound sets this mod names (block sounds are not played).
package net.minecraft.block;

public class SoundType {
    public static final SoundType field_185851_d = new SoundType(); // STONE
    public static final SoundType field_185852_e = new SoundType(); // METAL
    public static final SoundType field_185853_f = new SoundType(); // GLASS
    public static final SoundType field_185859_l = new SoundType(); // SLIME
}
