/*
 * Attaches attribute maps to the two core entity types when Forge fires
 * EntityAttributeCreationEvent on the mod bus. Each entity class's createAttributes() builder is
 * finished with func_233813_a_ and stored against the registered type from ModEntityTypes.
 */
package ua.renbedor.portalmodadditions.init;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ua.renbedor.portalmodadditions.entity.CoreEntity;
import ua.renbedor.portalmodadditions.entity.CoreEntity2;

@Mod.EventBusSubscriber(modid = ModBlocks.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntityTypes.CORE.get(),
                CoreEntity.createAttributes().func_233813_a_());
        event.put(ModEntityTypes.CORE_VARIANT2.get(),
                CoreEntity2.createAttributes().func_233813_a_());
    }
}
