// Stand-in for Forge 36's SimpleChannel: indexed messages encoded into a PacketBuffer, decoded and handled on the receiving client.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import standin.Host;

public class SimpleChannel {
    /** Host record: the message class of each index, and each message the client received with its context. */
    public final Map<Integer, Class<?>> messages = new HashMap<>();
    public final Map<Object, NetworkEvent.Context> received = new LinkedHashMap<>();
    private final Map<Class<?>, BiConsumer<Object, PacketBuffer>> encoders = new HashMap<>();
    private final Map<Integer, Consumer<PacketBuffer>> receivers = new HashMap<>();

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
            Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        messages.put(index, messageType);
        encoders.put(messageType, (msg, buf) -> {
            buf.writeByte(index);
            encoder.accept(messageType.cast(msg), buf);
        });
        receivers.put(index, buf -> {
            MSG msg = decoder.apply(buf);
            NetworkEvent.Context context = new NetworkEvent.Context();
            received.put(msg, context);
            messageConsumer.accept(msg, () -> context);
        });
    }

    /** Encodes at once; when the target is the host's player, its client decodes and handles it at once, as if it arrived. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        PacketBuffer buf = new PacketBuffer();
        encoders.get(message.getClass()).accept(message, buf);
        // Other targets get nothing; the real channel sends to them over the network.
        if (target.target == Host.player) receivers.get((int) buf.readByte()).accept(buf);
    }
}
