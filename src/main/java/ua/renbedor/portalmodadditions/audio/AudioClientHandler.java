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
                Clip clip = AudioSystem.getClip();
                clip.open(ais);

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

                clip.start();

                // The clip and stream are closed only when the clip stops, so no line stays open
                // after playback.
                clip.addLineListener(event -> {
                    if (event.getType() == LineEvent.Type.STOP) {
                        clip.close();
                        try {
                            ais.close();
                        } catch (Exception ignored) {}
                    }
                });

            } catch (Exception e) {
                System.out.println("[PortalAdditions] Error playing audio: " + e.getMessage());
            }
        }, "PortalAddon-Audio").start();
    }

    /**
     * In singleplayer this is <saves>/<level>/audio, falling back to <gameDir>/<level> when no
     * saves folder matches. Otherwise it is <gameDir>/portaladdon_audio, which the player fills by
     * hand.
     */
    private static File getAudioDir() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.func_71387_A() && mc.func_71401_C() != null) {
            File serverDir = mc.func_71401_C().func_71238_n();
            String levelName = mc.func_71401_C().func_240793_aU_().func_76065_j();
            File worldFolder = new File(serverDir, "saves" + File.separator + levelName);
            if (!worldFolder.exists()) {
                worldFolder = new File(serverDir, levelName);
            }
            File audioDir = new File(worldFolder, "audio");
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
