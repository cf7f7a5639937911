// Stand-in for Minecraft 1.16.5's DataParameter: a key of an entity's synced data, matched by identity.
package net.minecraft.network.datasync;

public class DataParameter<T> {
}
