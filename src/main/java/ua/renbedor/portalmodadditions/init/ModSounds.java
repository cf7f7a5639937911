/*
 * Registers four sound events through one deferred register; each field holds a handle that
 * resolves only once Forge has run the sound registry.
 */
package ua.renbedor.portalmodadditions.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sound events of the energy pellet; each is named after its registry name in this mod's
 * namespace, e.g. portalmodadditions:energy_bounce.
 */
public class ModSounds {
    /**
     * Uses the mod id from ModBlocks so sounds share the blocks' namespace.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ModBlocks.MOD_ID);

    public static final RegistryObject<SoundEvent> ENERGY_BOUNCE = sound("energy_bounce");
    public static final RegistryObject<SoundEvent> ENERGY_DISINTEGRATE = sound("energy_disintegrate");
    public static final RegistryObject<SoundEvent> ENERGY_SING_EXPLOSION = sound("energy_sing_explosion");
    public static final RegistryObject<SoundEvent> ENERGY_SING_LOOP = sound("energy_sing_loop");

    private static RegistryObject<SoundEvent> sound(String name) {
        // The registry name and the event's own location are the same, so sounds.json needs an
        // entry under this exact name.
        return SOUNDS.register(name, () -> new SoundEvent(new ResourceLocation(ModBlocks.MOD_ID, name)));
    }
}
