// Stand-in for Minecraft 1.16.5's PacketBuffer: a byte buffer written, then read back in order (as Netty's ByteBuf, without Netty).
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PacketBuffer {
    private ByteBuffer buf = ByteBuffer.allocate(64);
    private int reader;

    private ByteBuffer room(int n) {
        if (buf.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buf.capacity() * 2, buf.position() + n));
            bigger.put(buf.array(), 0, buf.position());
            buf = bigger;
        }
        return buf;
    }

    private int take(int n) {
        if (reader + n > buf.position()) throw new IndexOutOfBoundsException("readerIndex(" + reader + ") + length(" + n + ") exceeds writerIndex(" + buf.position() + ")");
        reader += n;
        return reader - n;
    }

    public PacketBuffer writeByte(int value) { room(1).put((byte) value); return this; }
    public byte readByte() { return buf.get(take(1)); }
    public PacketBuffer writeFloat(float value) { room(4).putFloat(value); return this; }
    public float readFloat() { return buf.getFloat(take(4)); }
    public PacketBuffer writeDouble(double value) { room(8).putDouble(value); return this; }
    public double readDouble() { return buf.getDouble(take(8)); }

    /** writeVarInt: 7 bits a byte, low bits first. */
    public PacketBuffer func_150787_b(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        return writeByte(value);
    }

    /** readVarInt */
    public int func_150792_a() {
        int value = 0;
        for (int i = 0; ; i += 7) {
            if (i >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 127) << i;
            if ((b & 128) == 0) return value;
        }
    }

    /** writeString, at most 32767 characters: UTF-8 length then bytes. */
    public PacketBuffer func_180714_a(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // An oversized string fails with IllegalArgumentException here, where Minecraft throws
        // Netty's EncoderException.
        if (bytes.length > 32767) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max 32767)");
        func_150787_b(bytes.length);
        room(bytes.length).put(bytes);
        return this;
    }

    /** readString: at most 32767 characters. */
    public String func_218666_n() {
        int length = func_150792_a();
        // These checks, and the one after decoding, throw IllegalStateException here, where
        // Minecraft throws Netty's DecoderException; reading past the written bytes still gives
        // IndexOutOfBoundsException, as Netty's buffer does.
        if (length > 32767 * 4) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + 32767 * 4 + ")");
        if (length < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        int at = take(length);
        String s = new String(Arrays.copyOfRange(buf.array(), at, at + length), StandardCharsets.UTF_8);
        if (s.length() > 32767) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > 32767)");
        return s;
    }
}
