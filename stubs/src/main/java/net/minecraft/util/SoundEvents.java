// Stand-in for Minecraft 1.16.5's SoundEvents: only what this mod calls.
package net.minecraft.util;

public class SoundEvents {
    public static final SoundEvent field_187617_cK = new SoundEvent(new ResourceLocation("block.iron_trapdoor.open"));
    public static final SoundEvent field_187837_fU = new SoundEvent(new ResourceLocation("block.stone_button.click_off"));
    public static final SoundEvent field_187839_fV = new SoundEvent(new ResourceLocation("block.stone_button.click_on"));
}
