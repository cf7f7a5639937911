// Stand-in for Forge 36's PacketDistributor: where a packet goes (PLAYER: one player's client).
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(input.get()); }

    public static class PacketTarget {
        /** The player whose client gets the packet. */
        public final Object target;

        PacketTarget(Object target) { this.target = target; }
    }
}
