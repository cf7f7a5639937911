// Stand-in for Minecraft 1.16.5's NetworkManager: a connection, only passed along with update packets.
package net.minecraft.network;

public class NetworkManager {}
