// Stand-in for Minecraft 1.16.5's ITextComponent: only what this mod calls (a brigadier Message, as in Minecraft).
package net.minecraft.util.text;

import com.mojang.brigadier.Message;

public interface ITextComponent extends Message {
    /** The text of this component alone. */
    String func_150261_e();

    @Override default String getString() { return func_150261_e(); }
}
