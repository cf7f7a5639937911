// Stand-in for Minecraft 1.16.5's ServerPlayerEntity: a joined player with a command permission level.
package net.minecraft.entity.player;

import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    /** Host field: 4 for operators, 0 for a plain joined player. */
    public int permissionLevel;

    public ServerPlayerEntity(ServerWorld world, String name) {
        super(world, name);
    }
}
