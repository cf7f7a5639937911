package ua.renbedor.portalmodadditions.audio;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: play the named .wav from the client's audio folder at a position and volume.
 */
public class AudioPacket {
    /**
     * All fields are final, so a decoded packet never changes before it is played.
     */
    private final String fileName;
    private final double x, y, z;
    private final float volume;

    public AudioPacket(String fileName, double x, double y, double z, float volume) {
        this.fileName = fileName;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
    }

    // Field order must match decode.
    public void encode(PacketBuffer buf) {
        buf.func_180714_a(this.fileName);
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeFloat(this.volume);
    }

    public static AudioPacket decode(PacketBuffer buf) {
        // Java evaluates arguments left to right, so the reads come in the order encode wrote
        // them: name, x, y, z, volume.
        return new AudioPacket(buf.func_218666_n(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat());
    }

    /**
     * Runs on the network thread, so playing is queued for the main thread. The packet is only
     * ever sent to clients, so the client-only handler is never loaded on a server.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> AudioClientHandler.playAudio(this.fileName, this.x, this.y, this.z, this.volume));
        // Marked handled at once. The queued play runs later on the main thread.
        ctx.get().setPacketHandled(true);
    }
}
