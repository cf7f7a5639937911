// Stand-in for Minecraft 1.16.5's ITooltipFlag: only the type this mod names.
package net.minecraft.client.util;

public interface ITooltipFlag {
}
