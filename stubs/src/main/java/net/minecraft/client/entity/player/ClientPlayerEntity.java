// Stand-in for Minecraft 1.16.5's ClientPlayerEntity: the client's own player.
package net.minecraft.client.entity.player;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {
    /** Made by the host plainly (Minecraft takes the connection and statistics); the one player is "Player". */
    public ClientPlayerEntity(ClientWorld world) {
        super(world, "Player");
    }
}
