// Stand-in for Forge 36's NetworkHooks: the spawn packet of a modded entity (nothing is sent in the stand-in host).
package net.minecraftforge.fml.network;

import net.minecraft.entity.Entity;
import net.minecraft.network.IPacket;

public class NetworkHooks {
    public static IPacket<?> getEntitySpawningPacket(Entity entity) {
        return new IPacket<Object>() {};
    }
}
