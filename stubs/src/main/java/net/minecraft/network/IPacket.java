// Stand-in for Minecraft 1.16.5's IPacket: a network packet (the stand-in host sends none over a network).
package net.minecraft.network;

public interface IPacket<T> {}
