// Stand-in for the parent mod net.portalmod's sound register: the sounds this mod plays.
package net.portalmod.core.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.PortalMod;

public class SoundInit {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, PortalMod.MODID);

    public static final RegistryObject<SoundEvent>
            BUTTON_ACTIVATE = sound("button_activate"), BUTTON_DEACTIVATE = sound("button_deactivate");

    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> new SoundEvent(new ResourceLocation(PortalMod.MODID, name)));
    }
}
