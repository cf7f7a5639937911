package ua.renbedor.portalmodadditions.audio;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AudioClientHandler {

    /**
     * Plays a .wav from the client's own audio folder with no 3D positioning: x, y and z are
     * accepted but unused. Does nothing until a world is loaded.
     */
    public static void playAudio(String fileName, double x, double y, double z, float volume) {
        Minecraft mc = Minecraft.func_71410_x();

        // проверяем что мир загружен
        if (mc.field_71441_e == null) return;

        File audioDir = getAudioDir();
        if (audioDir == null) return;

        File audioFile = new File(audioDir, sanitizeFileName(fileName));

        if (!audioFile.exists()) {
            System.out.println("[PortalAdditionson] Audio file not found: " + audioFile.getAbsolutePath());
            return;
        }

        // проверяем расширение wav
        if (!audioFile.getName().toLowerCase().endsWith(".wav")) {
            System.out.println("[PortalAdditionson] Only .wav files are supported: " + fileName);
            return;
        }

        // воспроизведение в отдельном потоке
        new Thread(() -> {
            try {
                AudioInputStream ais = AudioSystem.getAudioInputStream(audioFile);
                Clip clip;
                try {
                    clip = AudioSystem.getClip();
                    clip.open(ais);
                } catch (Exception e) {
                    // A clip that never opened sends no STOP, so the stream is closed here.
                    ais.close();
                    throw e;
                }

                // переводим громкость в децибелы и ограничиваем диапазоном регулятора
                if (clip.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
                    FloatControl gainControl = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
                    // Linear volume to decibels: 1.0 gives 0 dB, 2.0 gives about +6 dB and 0.5
                    // about -6 dB. Zero is raised to 0.001 (-60 dB) so log10 is never applied to
                    // 0.
                    float dB = (float)(20.0 * Math.log10(Math.max(0.001, volume)));
                    // The value is clamped to the control's range, because setValue rejects values
                    // outside it.
                    dB = Math.max(gainControl.getMinimum(), Math.min(gainControl.getMaximum(), dB));
                    gainControl.setValue(dB);
                }

                // The clip and stream are closed only when the clip stops, so no line stays open
                // after playback. The listener is added before the start, so even a clip that
                // ends at once is closed.
                clip.addLineListener(event -> {
                    if (event.getType() == LineEvent.Type.STOP) {
                        clip.close();
                        try {
                            ais.close();
                        } catch (Exception ignored) {}
                    }
                });

                clip.start();

            } catch (Exception e) {
                System.out.println("[PortalAdditions] Error playing audio: " + e.getMessage());
            }
        }, "PortalAddon-Audio").start();
    }

    /**
     * In singleplayer this is <world folder>/audio, the folder AddAudioCommand checks; the folder
     * is taken from the server, because a world's display name can differ from its folder's.
     * Otherwise it is <gameDir>/portaladdon_audio, which the player fills by hand.
     */
    private static File getAudioDir() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.func_71387_A() && mc.func_71401_C() != null) {
            File audioDir = AudioFolderCreator.getAudioDir(mc.func_71401_C());
            audioDir.mkdirs();
            return audioDir;
        }
        File gameDir = mc.field_71412_D;
        File audioDir = new File(gameDir, "portaladdon_audio");
        audioDir.mkdirs();
        return audioDir;
    }

    private static String sanitizeFileName(String name) {
        // Keeps only letters, digits, '_', '-' and '.'. Path separators are stripped, so the name
        // cannot leave the audio folder.
        String safe = name.replaceAll("[^a-zA-Z0-9_\\-.]", "");
        if (!safe.toLowerCase().endsWith(".wav")) {
            safe += ".wav";
        }
        return safe;
    }
}
