// Stand-in for Minecraft 1.16.5's ITag: only what this mod calls.
package net.minecraft.tags;

public interface ITag<T> {
    boolean func_230235_a_(T element);

    interface INamedTag<T> extends ITag<T> {
    }
}
