// Stand-in for Minecraft 1.16.5's SoundHandler: records the sounds played (nothing is heard) and ticks the
// tickable ones until they are done.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {
    /** Every sound played, in order. */
    public final List<ISound> played = new ArrayList<>();
    /** The tickable sounds still playing. */
    public final List<ITickableSound> playing = new ArrayList<>();

    public void func_147682_a(ISound sound) {
        played.add(sound);
        if (sound instanceof ITickableSound) playing.add((ITickableSound) sound);
    }

    /** One client tick: each playing tickable sound ticks, and is dropped once done. */
    public void tick() {
        playing.removeIf(sound -> {
            sound.func_73660_a();
            return sound.func_147667_k();
        });
    }
}
