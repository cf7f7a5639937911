// Stand-in for the parent mod net.portalmod's mod class: its own registers and cube attributes.
package net.portalmod;

import java.util.Arrays;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.sorted.cube.Cube;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.common.sorted.portalgun.PortalGun;
import net.portalmod.core.init.BlockInit;
import net.portalmod.core.init.SoundInit;

@Mod(PortalMod.MODID)
public class PortalMod {
    public static final String MODID = "portalmod";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, MODID);

    public static final RegistryObject<Item>
            WRENCH = ITEMS.register("wrench", () -> new Item(new Item.Properties()) {
                // Wrenching a block works while sneaking.
                @Override public boolean doesSneakBypassUse(ItemStack stack, IWorldReader world, BlockPos pos, PlayerEntity player) { return true; }
            }),
            PORTAL_GUN = ITEMS.register("portal_gun", () -> new PortalGun(new Item.Properties())),
            REPULSION_GEL = ITEMS.register("repulsion_gel", () -> new BlockItem(BlockInit.REPULSION_GEL.get(), new Item.Properties())),
            PROPULSION_GEL = ITEMS.register("propulsion_gel", () -> new BlockItem(BlockInit.PROPULSION_GEL.get(), new Item.Properties()));

    public static final RegistryObject<EntityType<Cube>>
            COMPANION_CUBE = cube("companion_cube"), STORAGE_CUBE = cube("storage_cube"), VINTAGE_CUBE = cube("vintage_cube");
    public static final RegistryObject<EntityType<PortalEntity>> PORTAL = ENTITIES.register("portal",
            () -> EntityType.Builder.<PortalEntity>func_220322_a(PortalEntity::new, EntityClassification.MISC).func_220321_a(1F, 1F).func_206830_a("portal"));

    private static RegistryObject<EntityType<Cube>> cube(String name) {
        return ENTITIES.register(name, () -> EntityType.Builder.<Cube>func_220322_a(Cube::new, EntityClassification.MISC).func_220321_a(0.8F, 0.8F).func_206830_a(name));
    }

    public PortalMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BlockInit.BLOCKS.register(bus);
        ITEMS.register(bus);
        ENTITIES.register(bus);
        SoundInit.SOUNDS.register(bus);
        bus.addListener(this::attributes);
    }

    private void attributes(EntityAttributeCreationEvent event) {
        for (RegistryObject<EntityType<Cube>> cube : Arrays.asList(COMPANION_CUBE, STORAGE_CUBE, VINTAGE_CUBE)) {
            event.put(cube.get(), LivingEntity.func_233639_cI_().func_233813_a_());
        }
    }
}
