/*
 * Adds /addaudio to the command dispatcher each time Forge fires RegisterCommandsEvent on the game
 * event bus, which this class subscribes to by mod id.
 */
package ua.renbedor.portalmodadditions.audio;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.renbedor.portalmodadditions.PortalModAdditions;

@Mod.EventBusSubscriber(modid = PortalModAdditions.MOD_ID)
public class AudioEventHandler {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        AddAudioCommand.register(event.getDispatcher());
    }
}
