/*
 * Declares the mod's entity types in a Forge DeferredRegister of entity types, under the same
 * namespace as the blocks. Each supplier builds an EntityType through EntityType.Builder, starting
 * from a constructor reference and EntityClassification.MISC, adding per-type settings, and
 * finishing with func_206830_a and an id string. The suppliers run only during entity
 * registration, so the RegistryObject fields resolve only after that. ModEvents reads CORE and
 * CORE_VARIANT2 once they have resolved.
 */
package ua.renbedor.portalmodadditions.init;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.entities.TestElementEntity;

import ua.renbedor.portalmodadditions.entity.CoreEntity;
import ua.renbedor.portalmodadditions.entity.CoreEntity2;
import ua.renbedor.portalmodadditions.entity.EnergyPelletEntity;
import ua.renbedor.portalmodadditions.entity.ErodedCompanionCube;
import ua.renbedor.portalmodadditions.entity.FizzlerUberEntity;
import ua.renbedor.portalmodadditions.entity.GelBallEntity;
import ua.renbedor.portalmodadditions.entity.Hard_lightent;
import ua.renbedor.portalmodadditions.entity.PinkFizzlerEntity;
import ua.renbedor.portalmodadditions.entity.VintageCompanionCube;
import ua.renbedor.portalmodadditions.entity.cubeEntity;

public class ModEntityTypes<C extends TestElementEntity> {

    /**
     * Entity ids come out as portalmodadditions:cube and so on, beside the block ids.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, ModBlocks.MOD_ID);

    /**
     * The three cube types use identical settings: the 0.8f pair, a tracking range of 64, a sync
     * interval of 3 ticks, and velocity updates turned on so the server sends motion changes to
     * clients.
     */
    public static final RegistryObject<EntityType<cubeEntity>> CUBE = ENTITIES.register("cube",
            () -> EntityType.Builder.func_220322_a(
                    cubeEntity::new, EntityClassification.MISC)
                    .func_220321_a(0.8f, 0.8f)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .func_206830_a("cube"));

    /**
     * Differs from CUBE only in its entity class, registry name and id string.
     */
    public static final RegistryObject<EntityType<ErodedCompanionCube>> ERODEDCUBECOMPANION =
            ENTITIES.register("eroded_companion_cube",
            () -> EntityType.Builder.func_220322_a(
                    ErodedCompanionCube::new, EntityClassification.MISC)
                    .func_220321_a(0.8f, 0.8f)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .func_206830_a("eroded_companion_cube"));

    public static final RegistryObject<EntityType<VintageCompanionCube>> VINTAGECUBECOMPANION =
            ENTITIES.register("vintage_companion_cube",
                    () -> EntityType.Builder.func_220322_a(
                            VintageCompanionCube::new, EntityClassification.MISC)
                            .func_220321_a(0.8f, 0.8f)
                            .setTrackingRange(64)
                            .setUpdateInterval(3)
                            .setShouldReceiveVelocityUpdates(true)
                            .func_206830_a("vintage_companion_cube"));

    /**
     * The explicit type argument sets the builder's type to GelBallEntity instead of leaving it to
     * be inferred from the constructor reference. The id string is a full ResourceLocation,
     * "portalmodadditions:gel_ball", where most types pass only a path such as "cube".
     */
    public static final RegistryObject<EntityType<GelBallEntity>> GEL_BALL =
            ENTITIES.register("gel_ball", () -> EntityType.Builder
                    .<GelBallEntity>func_220322_a(GelBallEntity::new, EntityClassification.MISC)
                    .func_220321_a(0.25F, 0.25F)
                    .func_206830_a(new ResourceLocation(ModBlocks.MOD_ID, "gel_ball").toString()));

    /**
     * Also passes a full id, "portalmodadditions:core", and is the only type that gives
     * func_233606_a_ 10 instead of 64; ModEvents attaches its attribute map.
     */
    public static final RegistryObject<EntityType<CoreEntity>> CORE =
            ENTITIES.register("core", () -> EntityType.Builder
                    .func_220322_a(CoreEntity::new, EntityClassification.MISC)
                    .func_220321_a(1.0F, 1.0F)
                    .func_233606_a_(10)
                    .func_206830_a(new ResourceLocation(ModBlocks.MOD_ID, "core").toString()));

    /**
     * Uses the same 1.0F pair as CORE but has no func_233606_a_ call and passes only a path as its
     * id; ModEvents also attaches attributes to this type.
     */
    public static final RegistryObject<EntityType<CoreEntity2>> CORE_VARIANT2 =
            ENTITIES.register("core_variant2", () -> EntityType.Builder
                    .func_220322_a(CoreEntity2::new, EntityClassification.MISC)
                    .func_220321_a(1.0F, 1.0F)
                    .func_206830_a("core_variant2"));

    /**
     * The only type whose two func_220321_a values differ, here 1.0F and 0.05F.
     */
    public static final RegistryObject<EntityType<Hard_lightent>> HARD_LIGHT =
            ENTITIES.register("hard_light", () -> EntityType.Builder
                    .func_220322_a(Hard_lightent::new, EntityClassification.MISC)
                    .func_220321_a(1.0F, 0.05F)
                    .func_206830_a("hard_light"));

    /**
     * ENERGY_PELLET, FIELD_ENTITY and PINK_FIELD_ENTITY share one chain (the 0.4F pair, 64 for
     * func_233606_a_ and 1 for func_233608_b_), so a change meant for all three must be made in
     * each.
     */
    public static final RegistryObject<EntityType<EnergyPelletEntity>> ENERGY_PELLET =
            ENTITIES.register("energy_pellet", () -> EntityType.Builder
                    .<EnergyPelletEntity>func_220322_a(EnergyPelletEntity::new, EntityClassification.MISC)
                    .func_220321_a(0.4F, 0.4F)
                    .func_233606_a_(64)
                    .func_233608_b_(1)
                    .func_206830_a("energy_pellet"));

    /**
     * Differs from ENERGY_PELLET only in its entity class, registry name and id string.
     */
    public static final RegistryObject<EntityType<FizzlerUberEntity>> FIELD_ENTITY =
            ENTITIES.register("field_entity", () -> EntityType.Builder
                    .func_220322_a(FizzlerUberEntity::new, EntityClassification.MISC)
                    .func_220321_a(0.4F, 0.4F)
                    .func_233606_a_(64)
                    .func_233608_b_(1)
                    .func_206830_a("field_entity"));

    public static final RegistryObject<EntityType<PinkFizzlerEntity>> PINK_FIELD_ENTITY =
            ENTITIES.register("pink_field_entity", () -> EntityType.Builder
                    .func_220322_a(PinkFizzlerEntity::new, EntityClassification.MISC)
                    .func_220321_a(0.4F, 0.4F)
                    .func_233606_a_(64)
                    .func_233608_b_(1)
                    .func_206830_a("field_entity"));

}
