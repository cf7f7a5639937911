// Stand-in for the parent mod net.portalmod's ModUtil: only what this mod calls.
package net.portalmod.core.util;

import java.util.List;

import net.minecraft.util.Rotation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ModUtil {
    // Clockwise quarter turns; Rotation is declared NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90.
    public static int getRotationAmount(Rotation rotation) {
        return rotation.ordinal();
    }

    public static void addTooltip(String name, List<ITextComponent> list) {
        list.add(new StringTextComponent("tooltip.portalmod." + name));
    }

    public static float randomSlightSoundPitch() {
        return 0.95F + (float) Math.random() * 0.1F;
    }
}
