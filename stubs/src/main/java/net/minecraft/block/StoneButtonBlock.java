// Stand-in for Minecraft 1.16.5's StoneButtonBlock: a button pressed for 20 ticks.
package net.minecraft.block;

import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;

public class StoneButtonBlock extends AbstractButtonBlock {
    protected StoneButtonBlock(AbstractBlock.Properties properties) { super(false, properties); }

    @Override protected SoundEvent func_196369_b(boolean on) { return on ? SoundEvents.field_187839_fV : SoundEvents.field_187837_fU; }
}
