/*
 * Server-side projectile that paints gel blocks where it lands. A numeric gel type picks the
 * block: 0 conversion gel, 1 repulsion, 2 propulsion, 3 reverse conversion when the
 * "portalmod_mod" mod is loaded, and 4 an eraser that turns gel back into air. The type is synced
 * to clients through entity data and saved to NBT under "GelType". On a block hit the ball
 * shuffles the 27 cells around the block in front of the struck face and paints or erases up to
 * three of them, turning each placed state toward the struck surface. On the server it removes
 * itself after any impact, or after 200 ticks in flight.
 */
package ua.renbedor.portalmodadditions.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;

public class GelBallEntity extends ThrowableEntity {

    /**
     * Synced integer holding the gel type; it is registered with default 0, so a ball built with
     * the world-only constructor paints conversion gel.
     */
    private static final DataParameter<Integer> GEL_TYPE = EntityDataManager.func_187226_a(GelBallEntity.class, DataSerializers.field_187192_b);

    public GelBallEntity(EntityType<? extends ThrowableEntity> type, World world) {
        super(type, world);
    }

    /**
     * Spawns a ball at the given coordinates; the type is written after super returns, because the
     * data entry is registered during the parent constructor.
     */
    public GelBallEntity(World world, double x, double y, double z, int type) {
        super(ModEntityTypes.GEL_BALL.get(), x, y, z, world);
        this.setGelType(type);
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(GEL_TYPE, 0);
    }

    public void setGelType(int type) { this.field_70180_af.func_187227_b(GEL_TYPE, type); }
    public int getGelType() { return this.field_70180_af.func_187225_a(GEL_TYPE); }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Lifetime cap: the age counter first exceeds 200 on the 201st tick, and the ball is then
        // removed without painting anything.
        if (this.field_70173_aa > 200) this.func_70106_y();
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        // Only the server edits blocks; on the client this method returns before painting and
        // before the removal at the end.
        if (this.field_70170_p.field_72995_K) return;

        if (result instanceof BlockRayTraceResult) {
            BlockRayTraceResult blockHit = (BlockRayTraceResult) result;

            BlockPos hitPos = blockHit.func_216350_a();
            Direction hitSide = blockHit.func_216354_b();

            int currentType = this.getGelType();
            // Null means the type has no usable block (an unknown number, the optional mod
            // missing, or a lookup that threw), and then nothing is painted.
            BlockState stateToPlace = this.getGelState(currentType);

            if (stateToPlace != null) {
                // Painting centres on the cell in front of the struck face, e.g. hitting the top
                // of a block at (0,64,0) centres on (0,65,0).
                BlockPos centerPaintPos = hitPos.func_177972_a(hitSide);

                // Caps the work per impact: at most three cells change, taken in random order from
                // the shuffled 3x3x3 neighbourhood.
                int maxToPlace = 3;
                int placedCount = 0;

                List<BlockPos> offsets = new ArrayList<>();
                for (int x = -1; x <= 1; x++) {
                    for (int y = -1; y <= 1; y++) {
                        for (int z = -1; z <= 1; z++) {
                            offsets.add(new BlockPos(x, y, z));
                        }
                    }
                }
                Collections.shuffle(offsets);

                for (BlockPos offset : offsets) {
                    if (placedCount >= maxToPlace) break;

                    BlockPos targetPos = centerPaintPos.func_177971_a(offset);
                    BlockState currentState = this.field_70170_p.func_180495_p(targetPos);

                    // Eraser mode: each gel cell met in the neighbourhood becomes air and counts
                    // toward the cap of three, and the struck block is also cleared if it is gel;
                    // the placement path below is skipped.
                    if (currentType == 4) {
                        if (isGel(currentState)) {
                            this.field_70170_p.func_180501_a(targetPos, Blocks.field_150350_a.func_176223_P(), 3);
                            placedCount++;
                        }
                        BlockState hitState = this.field_70170_p.func_180495_p(hitPos);
                        if (isGel(hitState)) {
                            this.field_70170_p.func_180501_a(hitPos, Blocks.field_150350_a.func_176223_P(), 3);
                        }
                        continue;
                    }

                    // The support is the target's neighbour in the direction of the struck block,
                    // so each painted cell needs a solid face behind it on the same side as the
                    // original surface.
                    BlockPos supportPos = targetPos.func_177972_a(hitSide.func_176734_d());

                    if (canPlaceGelAt(targetPos, supportPos, hitSide)) {
                        BlockState finalState = stateToPlace;
                        Direction attachSide = hitSide.func_176734_d();

                        boolean propertySet = false;
                        // Sets the boolean property whose name equals the attach side, e.g. a hit
                        // on a floor's top gives hitSide UP and attachSide DOWN, so a property
                        // named "down" becomes true.
                        for (Property<?> prop : finalState.func_235904_r_()) {
                            if (prop instanceof BooleanProperty) {
                                if (prop.func_177701_a().equals(attachSide.func_176742_j())) {
                                    finalState = finalState.func_206870_a((BooleanProperty) prop, true);
                                    propertySet = true;
                                }
                            }
                        }

                        // Fallback for blocks without per-side booleans: a full facing property
                        // points along the hit side, while a horizontal-only facing is set just
                        // for side hits, since UP or DOWN is not a valid value for it.
                        if (!propertySet) {
                            if (finalState.func_235901_b_(BlockStateProperties.field_208155_H)) {
                                finalState = finalState.func_206870_a(BlockStateProperties.field_208155_H, hitSide);
                            }
                            else if (finalState.func_235901_b_(BlockStateProperties.field_208157_J)) {
                                if (hitSide.func_176740_k().func_176722_c()) {
                                    finalState = finalState.func_206870_a(BlockStateProperties.field_208157_J, hitSide);
                                }
                            }
                        }

                        // Flag 3 notifies neighbours and sends the change to clients.
                        this.field_70170_p.func_180501_a(targetPos, finalState, 3);
                        placedCount++;
                    }
                }
            }
        }
        // Reached after every server-side impact, including entity hits and failed type lookups,
        // so on the server a ball does not outlive its first collision.
        this.func_70106_y();
    }

    /**
     * A cell takes gel when it is air, has replaceable material, or already holds gel, so gel can
     * be repainted; its support must not be gel and must present a solid face on the given side
     * toward the cell.
     */
    private boolean canPlaceGelAt(BlockPos pos, BlockPos support, Direction side) {
        BlockState current = this.field_70170_p.func_180495_p(pos);
        BlockState supportState = this.field_70170_p.func_180495_p(support);
        boolean isReplaceable = current.func_196958_f() || current.func_185904_a().func_76222_j() || isGel(current);
        boolean isSurfaceSolid = supportState.func_224755_d(this.field_70170_p, support, side);
        boolean notOnGel = !isGel(supportState);
        return isReplaceable && isSurfaceSolid && notOnGel;
    }

    /**
     * Treats any block whose registry path contains "gel", in any namespace, as gel.
     */
    private boolean isGel(BlockState state) {
        ResourceLocation name = state.func_177230_c().getRegistryName();
        return name != null && name.func_110623_a().contains("gel");
    }

    /**
     * Maps the type to a default block state; type 3 also requires the lookup to give a block
     * other than air, otherwise it falls through to null. Any exception during a lookup also
     * yields null.
     */
    private BlockState getGelState(int type) {
        try {
            if (type == 0) return ModBlocks.CONVERSION_GEL.get().func_176223_P();
            if (type == 1) return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("portalmod", "repulsion_gel")).func_176223_P();
            if (type == 2) return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("portalmod", "propulsion_gel")).func_176223_P();
            if (type == 3 && ModList.get().isLoaded("portalmod_mod")) {
                Block oreoGel = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("portalmod_mod", "reverse_conversion_gel"));
                if (oreoGel != null && oreoGel != Blocks.field_150350_a) return oreoGel.func_176223_P();
            }
            if (type == 4) return Blocks.field_150350_a.func_176223_P();
        } catch (Exception e) { return null; }
        return null;
    }

    public IPacket<?> func_213297_N() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // Restores the gel type; an absent key reads as 0, i.e. conversion gel.
        this.setGelType(nbt.func_74762_e("GelType"));
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        nbt.func_74768_a("GelType", this.getGelType());
    }
}
