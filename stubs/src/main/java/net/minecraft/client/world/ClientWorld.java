// Stand-in for Minecraft 1.16.5's ClientWorld: the client's world (remote), holding client-side entities.
package net.minecraft.client.world;

import net.minecraft.world.World;

public class ClientWorld extends World {
    /** Made by the host plainly (Minecraft takes the connection and world settings). */
    public ClientWorld() {
        super(true);
    }
}
