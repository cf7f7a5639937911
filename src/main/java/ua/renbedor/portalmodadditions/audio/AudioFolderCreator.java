/*
 * Locates the per-world audio folder and creates it when a server world loads, so players have a
 * place to drop .wav files before the first /addaudio.
 */
package ua.renbedor.portalmodadditions.audio;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.FolderName;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.renbedor.portalmodadditions.PortalModAdditions;

@Mod.EventBusSubscriber(modid = PortalModAdditions.MOD_ID)
public class AudioFolderCreator {

    /**
     * <world>/audio: the parent of the world-root path, plus "audio". The command, its suggestions
     * and the singleplayer client all use this folder.
     */
    public static File getAudioDir(MinecraftServer server) {
        return new File(server.func_240776_a_(FolderName.field_237253_i_).toFile().getParentFile(), "audio");
    }

    @SubscribeEvent
    public static void onWorldLoad(WorldEvent.Load event) {
        // пропускаем клиентский мир
        if (event.getWorld().func_201670_d()) return;

        // Only a ServerWorld can supply the server whose world root fixes the folder.
        if (event.getWorld() instanceof ServerWorld) {
            ServerWorld serverWorld = (ServerWorld) event.getWorld();
            File audioDir = getAudioDir(serverWorld.func_73046_m());
            // mkdirs returns true only when it made the folder, so the message prints once per
            // world, not on every dimension load.
            if (audioDir.mkdirs()) {
                System.out.println("[PortalModAdditions] Created audio folder: " + audioDir.getAbsolutePath());
            }
        }
    }
}
