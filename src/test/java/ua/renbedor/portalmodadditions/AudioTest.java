/*
 * Tests the addaudio command from end to end: WAV files are written into the world's audio folder,
 * the command runs as the console or as a player, and the packets the audio channel records as
 * received are checked. wav writes the sound files for each test. lastPacket turns the newest
 * received packet back into plain values so they can be compared. said searches a command source's
 * error messages. The tests compare received() before and after each command to count the packets
 * that command produced.
 */
package ua.renbedor.portalmodadditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import standin.Host;
import ua.renbedor.portalmodadditions.audio.AudioNetwork;
import ua.renbedor.portalmodadditions.audio.AudioPacket;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;

class AudioTest extends HostTest {
    /**
     * Audio folder of the saved world. audioFolderAndSuggestions shows that creating the world
     * makes this folder, and every test writes its files here.
     */
    private static final File DIR = new File("target/run/saves/world/audio");

    /**
     * Writes 800 zero bytes as 8000 Hz, 8-bit, mono, signed, little-endian PCM, so each file holds
     * 800 frames, a tenth of a second. mkdirs comes first so a test can write even after the
     * folder was deleted.
     */
    private static void wav(String name) throws Exception {
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        byte[] data = new byte[800];
        DIR.mkdirs();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, data.length), AudioFileFormat.Type.WAVE,
                new File(DIR, name));
    }

    /**
     * Number of entries in the channel's received map.
     */
    private static int received() {
        return AudioNetwork.CHANNEL.received.size();
    }

    /** The last packet the client received, handled, written out again: name, x, y, z, volume. */
    private static Object[] lastPacket() {
        // The loop keeps only the last entry the map yields, and that entry is treated as the
        // newest packet.
        Map.Entry<Object, NetworkEvent.Context> last = null;
        for (Map.Entry<Object, NetworkEvent.Context> e : AudioNetwork.CHANNEL.received.entrySet()) last = e;
        // The packet must also have been marked handled, not just delivered.
        assertTrue(last.getValue().getPacketHandled());
        PacketBuffer buf = new PacketBuffer();
        ((AudioPacket) last.getKey()).encode(buf);
        // The fields are read in the order encode wrote them: the file name string, the three
        // position doubles, then the volume float. Java evaluates array elements left to right, so
        // this order holds.
        return new Object[] {buf.func_218666_n(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat()};
    }

    private static boolean said(CommandSource source, String text) {
        return source.errors.stream().anyMatch(m -> m.getString().contains(text));
    }

    @Test
    void addAudio() throws Exception {
        // Sets up a second player who is added to the server's player list and to the world, a
        // cube, and Host.player moved to 3.5, 70, -4.5.
        wav("beep.wav");
        ServerPlayerEntity other = new ServerPlayerEntity(Host.world, "Other");
        Host.server.func_184103_al().func_181057_v().add(other);
        Host.world.func_217376_c(other);
        Host.spawn(ModEntityTypes.CUBE.get(), Host.world, 2.5, 64, 2.5);
        Host.move(Host.player, 3.5, 70, -4.5);
        int n = received();
        // Two players and a cube: the cube is not counted and only players' clients are sent the packet.
        assertEquals(2, Host.command(Host.console(), "addaudio beep @e 0.5"));
        // Only one more packet is recorded. Its position is Host.player's, the .wav extension has
        // been added to the name, and the volume is the 0.5 that was typed.
        assertEquals(n + 1, received());
        assertEquals(Arrays.asList("beep.wav", 3.5, 70.0, -4.5, 0.5F), Arrays.asList(lastPacket()));
        Host.tick(1);

        // Level 4 lets the player run the command; addAudioRefused shows it fails at the default
        // level.
        Host.player.permissionLevel = 4;
        // A leading slash and a full file name are both accepted. With no volume given, the packet
        // carries 1.0.
        assertEquals(1, Host.command(Host.asPlayer(), "/addaudio beep.wav @s"));
        assertEquals(Arrays.asList("beep.wav", 3.5, 70.0, -4.5, 1.0F), Arrays.asList(lastPacket()));
    }

    @Test
    void audioFolderAndSuggestions() throws Exception {
        // Empties and deletes the folder so that freshWorld has to create it again.
        if (DIR.exists()) for (File f : DIR.listFiles()) Files.delete(f.toPath());
        Files.deleteIfExists(DIR.toPath());
        Host.freshWorld();
        assertTrue(DIR.isDirectory());
        wav("beep.wav");
        wav("boom.wav");
        // The .txt file is never suggested. Suggestions match by prefix: "b" gives both WAV files,
        // "bo" gives only boom.wav.
        Files.write(new File(DIR, "bark.txt").toPath(), new byte[1]);
        assertEquals(Arrays.asList("beep.wav", "boom.wav"), Host.suggest(Host.console(), "addaudio b"));
        assertEquals(Arrays.asList("boom.wav"), Host.suggest(Host.console(), "addaudio bo"));
    }

    @Test
    void addAudioRefused() throws Exception {
        wav("beep.wav");
        int n = received();
        CommandSource player = Host.asPlayer();
        // At the player's default permission level the command returns 0 and reports an error.
        assertEquals(0, Host.command(player, "addaudio beep @s"));
        assertFalse(player.errors.isEmpty());
        CommandSource console = Host.console();
        // A volume of 2.5 is refused.
        assertEquals(0, Host.command(console, "addaudio beep @a 2.5"));
        assertFalse(console.errors.isEmpty());
        console = Host.console();
        // For a missing file the error names the file with .wav added and gives the folder's
        // absolute path.
        assertEquals(0, Host.command(console, "addaudio missing @a"));
        assertTrue(said(console, "File not found: missing.wav"));
        assertTrue(said(console, "Folder: " + DIR.getAbsolutePath()));
        // None of the refused commands sent a packet.
        assertEquals(n, received());
    }
}
