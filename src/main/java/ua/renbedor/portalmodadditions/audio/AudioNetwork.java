/*
 * Holds the mod's single network channel for audio; client and server accept each other only when
 * both report protocol "1", and register must run once to bind id 0 to AudioPacket.
 */
package ua.renbedor.portalmodadditions.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

import ua.renbedor.portalmodadditions.PortalModAdditions;

public class AudioNetwork {

    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(PortalModAdditions.MOD_ID, "audio"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        CHANNEL.registerMessage(0, AudioPacket.class,
                AudioPacket::encode, AudioPacket::decode, AudioPacket::handle);
    }
}
