// Stand-in for Minecraft 1.16.5's LocatableSound: only what this mod sets.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class LocatableSound implements ISound {
    protected float field_147662_b = 1.0F;
    protected float field_147663_c = 1.0F;
    protected double field_147660_d, field_147661_e, field_147658_f;
    protected boolean field_147659_g;
    protected int field_147665_h;

    /**
     * Ignores both arguments, which the game's class stores.
     */
    protected LocatableSound(SoundEvent sound, SoundCategory category) {
    }
}
