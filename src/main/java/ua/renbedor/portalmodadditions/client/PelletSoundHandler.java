/*
 * Starts a looping EnergyPelletLoopSound for each energy pellet that joins a world whose
 * field_72995_K flag is set. It listens on the default event bus, and only in the client
 * distribution.
 */
package ua.renbedor.portalmodadditions.client;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.renbedor.portalmodadditions.client.renderer.EnergyPelletLoopSound;
import ua.renbedor.portalmodadditions.entity.EnergyPelletEntity;

@Mod.EventBusSubscriber(modid = "portalmodadditions", value = Dist.CLIENT)
public class PelletSoundHandler {

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        Entity entity = event.getEntity();

        // Other entities, and pellets whose field_70170_p lacks field_72995_K, pass through
        // untouched.
        if (entity instanceof EnergyPelletEntity && entity.field_70170_p.field_72995_K) {
            final Minecraft mc = Minecraft.func_71410_x();

            // Start the loop sound on the client thread once the pellet is in the world.
            mc.func_212871_a_(() -> {
                // Checked again inside the task because the task runs later than the join event; a
                // pellet that fails func_70089_S by then gets no sound.
                if (entity.func_70089_S()) {
                    mc.func_147118_V().func_147682_a(
                            new EnergyPelletLoopSound((EnergyPelletEntity) entity));
                }
            });

        }
    }
}
