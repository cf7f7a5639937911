// Stand-in for Minecraft 1.16.5's IDataSerializer: the value type a data parameter carries (nothing is sent over a network here).
package net.minecraft.network.datasync;

public interface IDataSerializer<T> {
}
