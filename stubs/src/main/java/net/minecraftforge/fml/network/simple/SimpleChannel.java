// Stand-in for Forge 36's SimpleChannel: indexed messages encoded into a PacketBuffer, decoded and handled on the receiving client.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import standin.Host;

public class SimpleChannel {
    public final ResourceLocation name;
    /** Host record: message class by index, and each message the client received with its context. */
    public final Map<Integer, Class<?>> messages = new HashMap<>();
    public final Map<Object, NetworkEvent.Context> received = new LinkedHashMap<>();
    private final Map<Integer, Function<PacketBuffer, ?>> decoders = new HashMap<>();
    private final Map<Integer, BiConsumer<Object, Supplier<NetworkEvent.Context>>> handlers = new HashMap<>();
    private final Map<Class<?>, Integer> indexes = new HashMap<>();
    private final Map<Class<?>, BiConsumer<Object, PacketBuffer>> encoders = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
            Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        messages.put(index, messageType);
        indexes.put(messageType, index);
        encoders.put(messageType, (BiConsumer<Object, PacketBuffer>) encoder);
        decoders.put(index, decoder);
        handlers.put(index, (BiConsumer<Object, Supplier<NetworkEvent.Context>>) messageConsumer);
    }

    /** Encodes now; the client (the host's one player) decodes and handles it at once, as if it arrived. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        PacketBuffer buf = new PacketBuffer();
        buf.writeByte(indexes.get(message.getClass()));
        encoders.get(message.getClass()).accept(message, buf);
        if (target.target != Host.player) return;
        int index = buf.readByte();
        Object decoded = decoders.get(index).apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        received.put(decoded, context);
        handlers.get(index).accept(decoded, () -> context);
    }
}
