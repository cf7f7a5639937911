/*
 * Registers nine tile entity types through one generic helper, each tying a tile class's
 * no-argument constructor to exactly one block. Tiles look their type back up from these fields,
 * as CatcherTileEntity does in its constructor, so a field must be registered before any of its
 * tiles is created. Blocks that report a tile, such as HardLightBridgeEmitter and
 * PelletCatcherBlock, rely on the matching type here.
 */
package ua.renbedor.portalmodadditions.init;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import ua.renbedor.portalmodadditions.tileentity.CatcherTileEntity;
import ua.renbedor.portalmodadditions.tileentity.EmitterTileEntity;
import ua.renbedor.portalmodadditions.tileentity.ErodedFizzlerEmitterTileEntity;
import ua.renbedor.portalmodadditions.tileentity.ErodedLaserEmitterTile;
import ua.renbedor.portalmodadditions.tileentity.GelDropperTileEntity;
import ua.renbedor.portalmodadditions.tileentity.HardLightBridgeTile;
import ua.renbedor.portalmodadditions.tileentity.LifeFormSensorEmitterTileEntity;
import ua.renbedor.portalmodadditions.tileentity.PhyslerEntityTile;
import ua.renbedor.portalmodadditions.tileentity.vintage_fizzler_emittertile;

/**
 * Tile entity types, each valid only for the block it is built for; the block suppliers are read
 * when Forge fires the tile entity registry event, after the blocks exist.
 */
public class ModTileEntities {
    /**
     * Uses the mod id from ModBlocks so tile types share the blocks' namespace.
     */
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, ModBlocks.MOD_ID);

    /**
     * The registry name does not have to match the block's field name; the block handle alone
     * decides which block the type accepts.
     */
    public static final RegistryObject<TileEntityType<vintage_fizzler_emittertile>> VINTAGE_FIZZLER_EMITTER =
            register("vintage_fizzler_emitter", vintage_fizzler_emittertile::new, ModBlocks.VINTAGE_FIZZLER_EMITTER);
    public static final RegistryObject<TileEntityType<ErodedLaserEmitterTile>> ERODED_LASER_EMITTER =
            register("eroded_laser_emitter", ErodedLaserEmitterTile::new, ModBlocks.ERODEDLASERFIELD_EMITTER);
    public static final RegistryObject<TileEntityType<ErodedFizzlerEmitterTileEntity>> ERODED_FIZZLER_EMITTER =
            register("eroded_fizzler_emitter", ErodedFizzlerEmitterTileEntity::new, ModBlocks.ERODED_FIZZLER_EMITTER);
    public static final RegistryObject<TileEntityType<PhyslerEntityTile>> PHYSLER_EMITTER =
            register("physler_emitter", PhyslerEntityTile::new, ModBlocks.PHYSLER_EMITTER);
    public static final RegistryObject<TileEntityType<LifeFormSensorEmitterTileEntity>> LIFEFORM_SENSOR_EMITTER =
            register("lifeform_sensor_emitter", LifeFormSensorEmitterTileEntity::new, ModBlocks.LIFEFORM_SENSOR_EMITTER);
    public static final RegistryObject<TileEntityType<GelDropperTileEntity>> GEL_DROPPER =
            register("gel_dropper", GelDropperTileEntity::new, ModBlocks.GEL_DROPPER);
    /**
     * HardLightBridgeEmitter creates its tile through this type's factory.
     */
    public static final RegistryObject<TileEntityType<HardLightBridgeTile>> HARDLIGHTBRIDGEMITTER =
            register("hardlightbridge_emitter", HardLightBridgeTile::new, ModBlocks.HARDLIGHTBRIDGEMITTER);
    /**
     * Registered under the same name as its block, as is the catcher below.
     */
    public static final RegistryObject<TileEntityType<EmitterTileEntity>> EMITTER =
            register("pellet_emitter", EmitterTileEntity::new, ModBlocks.PELLET_EMITTER);
    /**
     * Read by CatcherTileEntity's constructor, so PelletCatcherBlock's plain new
     * CatcherTileEntity() still ends up with this type.
     */
    public static final RegistryObject<TileEntityType<CatcherTileEntity>> CATCHER =
            register("pellet_catcher", CatcherTileEntity::new, ModBlocks.PELLET_CATCHER);

    /**
     * Generic over the tile class so each field keeps its exact type; the Supplier stands in for
     * the tile's no-argument constructor, and a type built here accepts only the one given block.
     */
    private static <T extends TileEntity> RegistryObject<TileEntityType<T>> register(String name, Supplier<T> factory, RegistryObject<Block> block) {
        // No data fixer type, as for every modded tile entity.
        return TILE_ENTITIES.register(name, () -> TileEntityType.Builder.func_223042_a(factory, block.get()).func_206865_a(null));
    }
}
