/*
 * Declares each block of the mod as a lazily built entry in one Forge DeferredRegister of blocks,
 * under the namespace that the other init classes also use. Each field pairs a registry name with
 * a supplier, which is only called when block registration fires; until then the RegistryObject
 * cannot resolve to a block. Some blocks get their properties here through chained builder calls,
 * while others are built from no-argument constructors and set their properties in their own
 * classes. The vintage fizzler emitter's lambda reads vintage_fizzler_emitter.ACTIVE from each
 * state it is given, so that class must declare ACTIVE as a Boolean property of its states.
 */
package ua.renbedor.portalmodadditions.init;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import ua.renbedor.portalmodadditions.block.ApertureDiamondBlock;
import ua.renbedor.portalmodadditions.block.ApertureGlassBlock;
import ua.renbedor.portalmodadditions.block.AsbestosTile_darkyellow;
import ua.renbedor.portalmodadditions.block.AsbestosTile_lightyellow;
import ua.renbedor.portalmodadditions.block.BlockCoreRail;
import ua.renbedor.portalmodadditions.block.ChamberIconBlock;
import ua.renbedor.portalmodadditions.block.Checkered_tile;
import ua.renbedor.portalmodadditions.block.ConversionGelBlock;
import ua.renbedor.portalmodadditions.block.ErodedFizzlerEmitterBlock;
import ua.renbedor.portalmodadditions.block.ErodedFizzlerField;
import ua.renbedor.portalmodadditions.block.ErodedLaserField_Emitter;
import ua.renbedor.portalmodadditions.block.ErodedPhyslerFieldBlock;
import ua.renbedor.portalmodadditions.block.GelDropperBlock;
import ua.renbedor.portalmodadditions.block.HardLightBridgeEmitter;
import ua.renbedor.portalmodadditions.block.Laser_fieldBlock;
import ua.renbedor.portalmodadditions.block.LifeFormField;
import ua.renbedor.portalmodadditions.block.LifeFormSensor_Emitter;
import ua.renbedor.portalmodadditions.block.PelletCatcherBlock;
import ua.renbedor.portalmodadditions.block.PelletEmitterBlock;
import ua.renbedor.portalmodadditions.block.PhyslerEmitter;
import ua.renbedor.portalmodadditions.block.PinkField;
import ua.renbedor.portalmodadditions.block.VintageChamberDoorBlock;
import ua.renbedor.portalmodadditions.block.VintageStandingButtonBlock;
import ua.renbedor.portalmodadditions.block.Vintage_super_button;
import ua.renbedor.portalmodadditions.block.vintage_fizzler_emitter;
import ua.renbedor.portalmodadditions.block.vintage_fizzler_field;

public class ModBlocks {

    /**
     * ModEntityTypes keys its register by this value and ModEvents names it in its subscriber
     * annotation, so changing it changes every block and entity id at once; for example,
     * gel_dropper is registered as portalmodadditions:gel_dropper.
     */
    public static final String MOD_ID = "portalmodadditions";
    /**
     * All block fields below go into this one register, and Forge rejects a second register call
     * that reuses a name.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);

    /**
     * The first argument, not the field name, is the registry path that saved worlds and resource
     * files refer to; the supplier builds a new block each time it is called.
     */
    public static final RegistryObject<Block> APERTURE_DIAMOND = BLOCKS.register("aperaturediamond", () ->
            new ApertureDiamondBlock());

    public static final RegistryObject<Block> APERTURE_GLASS_BLOCK = BLOCKS.register("aperatureglass_block", () ->
            new ApertureGlassBlock());

    /**
     * Built by the same no-argument constructor as APERTURE_GLASS_BLOCK, so the two entries differ
     * only in their registry names; each still needs its own instance, because Forge will not
     * register one block object under two names.
     */
    public static final RegistryObject<Block> APERTURE_GLASS_BLOCK_CLEAR = BLOCKS.register("aperatureglass_blockclear", () ->
            new ApertureGlassBlock());

    /**
     * The properties are assembled here and passed to ConversionGelBlock, so its material, sound
     * type and 0.1F value are changed in this chain rather than in the block class.
     */
    public static final RegistryObject<Block> CONVERSION_GEL = BLOCKS.register("conversion_gel",
            () -> new ConversionGelBlock(Block.Properties.func_200949_a(Material.field_151571_B, MaterialColor.field_151677_p).func_200947_a(SoundType.field_185859_l).func_226896_b_().func_200943_b(0.1F)));


    /**
     * Uses the same material and sound type as the emitters and super button below, with 1.0F for
     * func_200943_b.
     */
    public static final RegistryObject<Block> CHAMBERICONBLOCK = BLOCKS.register("chamber_icon",
            () -> new ChamberIconBlock(Block.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0F).func_226896_b_().func_200947_a(SoundType.field_185852_e)));


    /**
     * From here through HARDLIGHTBRIDGEMITTER the blocks take no arguments, so their properties
     * are defined in their own classes.
     */
    public static final RegistryObject<Block> GEL_DROPPER = BLOCKS.register("gel_dropper", () ->
            new GelDropperBlock());

    public static final RegistryObject<Block> CHECKERED_TILE = BLOCKS.register("checkered_tile", () ->
            new Checkered_tile());

    public static final RegistryObject<Block> ASBESTOSTILE_LIGHTYELLOW = BLOCKS.register("asbestostile_lightyellow", () ->
            new AsbestosTile_lightyellow());

    public static final RegistryObject<Block> ASBESTOSTILE_DARKYELLOW = BLOCKS.register("asbestostile_darkyellow", () ->
            new AsbestosTile_darkyellow());

    public static final RegistryObject<Block> BLOCKCORERAIL = BLOCKS.register("blockcore_rail", () ->
            new BlockCoreRail());

    public static final RegistryObject<Block> HARDLIGHTBRIDGEMITTER = BLOCKS.register("hardlightbridge_emitter", () ->
            new HardLightBridgeEmitter());

    /**
     * A constructor reference behaves like the lambdas above: each call creates a new block from
     * the no-argument constructor.
     */
    public static final RegistryObject<Block> PELLET_EMITTER = BLOCKS.register("pellet_emitter", PelletEmitterBlock::new);

    public static final RegistryObject<Block> PELLET_CATCHER = BLOCKS.register("pellet_catcher", PelletCatcherBlock::new);

    /**
     * This emitter and ERODEDLASERFIELD_EMITTER share a material, the 3.5F value and a sound type,
     * but only the laser emitter's chain adds func_200942_a.
     */
    public static final RegistryObject<Block> ERODED_FIZZLER_EMITTER = BLOCKS.register("eroded_fizzler_emitter",
            () -> new ErodedFizzlerEmitterBlock(Block.Properties.func_200945_a(Material.field_151573_f)
                    .func_200943_b(3.5F)
                    .func_200947_a(SoundType.field_185852_e)
                    .func_226896_b_()));

    /**
     * These chained field blocks (this one, PINK_FIELD, ERODEDFIZZLERFIELD and
     * VINTAGE_FIZZLER_FIELD) all pass -1.0F and 3600000.0F to func_200948_a and call func_222380_e
     * and func_226896_b_, so a change meant for all of them must be repeated in each chain.
     */
    public static final RegistryObject<Block> ERODED_PHYSLER_FIELD = BLOCKS.register("eroded_physler_field",
            () -> new ErodedPhyslerFieldBlock(Block.Properties.func_200945_a(Material.field_151579_a).func_200942_a().func_222380_e().func_200948_a(-1.0F, 3600000.0F).func_226896_b_()));

    public static final RegistryObject<Block> ERODEDLASERFIELD_EMITTER = BLOCKS.register("erodedlaserfield_emitter",
            () -> new ErodedLaserField_Emitter(Block.Properties.func_200945_a(Material.field_151573_f)
                    .func_200943_b(3.5F)
                    .func_200947_a(SoundType.field_185852_e)
                    .func_226896_b_().func_200942_a()));

    public static final RegistryObject<Block> PHYSLER_EMITTER = BLOCKS.register("physler_emitter",
            () -> new PhyslerEmitter());

    public static final RegistryObject<Block> LIFEFORM_SENSOR_EMITTER = BLOCKS.register("lifeform_sensor_emitter",
            () -> new LifeFormSensor_Emitter());

    /**
     * Unlike the other chained fields, this one uses Material.field_151592_s instead of
     * Material.field_151579_a and does not call func_200942_a.
     */
    public static final RegistryObject<Block> PINK_FIELD = BLOCKS.register("pink_field",
            () -> new PinkField(Block.Properties.func_200945_a(Material.field_151592_s).func_200948_a(-1.0F, 3600000.0F).func_222380_e().func_226896_b_()));

    public static final RegistryObject<Block> ERODEDFIZZLERFIELD = BLOCKS.register("erodedfizzlerfield",
            () -> new ErodedFizzlerField(Block.Properties.func_200945_a(Material.field_151579_a).func_200948_a(-1.0F, 3600000.0F).func_222380_e().func_226896_b_().func_200942_a()));

    /**
     * This block and LIFEFORM_FIELD take no arguments, so the settings shared by the chained field
     * blocks do not reach them.
     */
    public static final RegistryObject<Block> LASER_FIELD = BLOCKS.register("laser_field",
            () -> new Laser_fieldBlock());

    public static final RegistryObject<Block> LIFEFORM_FIELD = BLOCKS.register("lifeform_field",
            () -> new LifeFormField());

    // Emits full light only while active
    public static final RegistryObject<Block> VINTAGE_FIZZLER_EMITTER = BLOCKS.register("vintage_fizzler_emitter",
            () -> new vintage_fizzler_emitter(Block.Properties.func_200945_a(Material.field_151573_f)
                    .func_200943_b(3.5F)
                    .func_200947_a(SoundType.field_185852_e)
                    .func_226896_b_().func_235838_a_(state -> state.<Boolean>func_177229_b(vintage_fizzler_emitter.ACTIVE) ? 15 : 0)));

    public static final RegistryObject<Block> VINTAGE_FIZZLER_FIELD = BLOCKS.register("vintage_fizzler_field",
            () -> new vintage_fizzler_field(Block.Properties.func_200945_a(Material.field_151579_a).func_200942_a().func_226896_b_().func_200948_a(-1.0F, 3600000.0F).func_222380_e()));

    public static final RegistryObject<Block> VINTAGE_STANDING_BUTTON = BLOCKS.register("vintage_standing_button",
            () -> new VintageStandingButtonBlock());

    public static final RegistryObject<Block> VINTAGE_CHAMBER_DOOR = BLOCKS.register("vintage_chamber_door",
            () -> new VintageChamberDoorBlock());

    /**
     * Uses the emitters' material and sound type, but passes 0.5F to func_200943_b instead of
     * 3.5F.
     */
    public static final RegistryObject<Block> VINTAGE_SUPER_BUTTON = BLOCKS.register("vintage_super_button",
            () -> new Vintage_super_button(Block.Properties.func_200945_a(Material.field_151573_f)
                    .func_200943_b(0.5F)
                    .func_200947_a(SoundType.field_185852_e)
                    .func_226896_b_()));

}
