/*
 * A moving energy pellet that travels in straight lines at a fixed speed. It bounces off blocks
 * and cubes, kills living entities it touches, and is caught by a pellet catcher when it strikes
 * the catcher's facing side. Each server tick first checks nearby entities, then advances the fuse
 * and ray-traces one step of pelletMotion against blocks. From that trace it either is caught,
 * bounces, or moves and renormalises its motion. The first block bounce starts a fuse that ends in
 * a particle burst, and the fuse pauses while a cube is touched. Every way the pellet ends goes
 * through die(), which notifies the emitter at emitterPos before removal.
 */
package ua.renbedor.portalmodadditions.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;

import ua.renbedor.portalmodadditions.block.PelletCatcherBlock;
import ua.renbedor.portalmodadditions.init.ModBlocks;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;
import ua.renbedor.portalmodadditions.init.ModSounds;
import ua.renbedor.portalmodadditions.tileentity.CatcherTileEntity;
import ua.renbedor.portalmodadditions.tileentity.EmitterTileEntity;

public class EnergyPelletEntity extends Entity {

    /**
     * Damage dealt to the first non-cube living entity found in the pellet's search box; the
     * pellet dies right after dealing it.
     */
    private static final float DAMAGE = 1000.0F;
    /**
     * Length of pelletMotion per tick; every renormalisation and redirect scales back to this
     * value.
     */
    private static final double SPEED = 0.4;

    /**
     * Ticks from the first block bounce until the burst, counting only ticks without cube contact;
     * also the divisor in getFuseProgress.
     */
    private static final int FUSE_TIME = 320;

    /**
     * Registry names of entity types that bounce or redirect the pellet instead of being damaged
     * by it.
     */
    private static final Set<ResourceLocation> CUBE_TYPES = new HashSet<>();
    static {
        CUBE_TYPES.add(new ResourceLocation("portalmod", "companion_cube"));
        CUBE_TYPES.add(new ResourceLocation("portalmod", "storage_cube"));
        CUBE_TYPES.add(new ResourceLocation("portalmod", "vintage_cube"));
    }

    /**
     * Animation frame in the range 0..7, synced to clients through the data manager.
     */
    private static final DataParameter<Integer> FRAME;
    /**
     * Client-visible copy of fuseTicks, -1 before the fuse starts.
     */
    private static final DataParameter<Integer> SYNC_FUSE;

    static {
        FRAME = EntityDataManager.func_187226_a(EnergyPelletEntity.class, DataSerializers.field_187192_b);
        SYNC_FUSE = EntityDataManager.func_187226_a(EnergyPelletEntity.class, DataSerializers.field_187192_b);
    }

    /**
     * Local tick counter that drives FRAME; it is not saved.
     */
    private int animTick = 0;
    /**
     * -1 means the fuse has not started; 0 or more counts elapsed fuse ticks.
     */
    private int fuseTicks = -1;
    private boolean firstBounceDone = false;
    /**
     * Ticks left during which new bounces are ignored; each bounce or redirect sets it to 2, and
     * it counts down every tick on both sides.
     */
    private int bounceCooldown = 0;
    /**
     * Emitter to notify in die(); stays null unless setEmitterPos is called.
     */
    @Nullable private BlockPos emitterPos = null;
    @Nullable
    private BlockPos lastBouncePos = null;
    /**
     * Displacement applied per tick; zero until setPelletMotion is called.
     */
    private Vector3d pelletMotion = Vector3d.field_186680_a;

    public EnergyPelletEntity(EntityType<? extends EnergyPelletEntity> type, World world) {
        super(type, world);
        // Physics stays on so the move call collides with blocks and can change the delta movement
        // that is read back later in the tick.
        this.field_70145_X = false;
    }

    public EnergyPelletEntity(World world, double x, double y, double z) {
        this(ModEntityTypes.ENERGY_PELLET.get(), world);
        func_70107_b(x, y, z);
    }

    public void setEmitterPos(BlockPos pos) {
        this.emitterPos = pos;
    }

    public void setPelletMotion(Vector3d motion) {
        this.pelletMotion = motion;
    }

    /**
     * Registers the synced defaults: frame 0 and fuse -1.
     */
    protected void func_70088_a() {
        field_70180_af.func_187214_a(FRAME, 0);
        field_70180_af.func_187214_a(SYNC_FUSE, -1);
    }

    public int getFrame() {
        return field_70180_af.func_187225_a(FRAME);
    }

    /**
     * Returns 0 before the fuse starts, otherwise fuse / FUSE_TIME capped at 1; e.g. a fuse of 160
     * gives 0.5.
     */
    public float getFuseProgress() {
        int fuse = field_70180_af.func_187225_a(SYNC_FUSE);
        if (fuse < 0) return 0.0F;
        return Math.min(1.0F, (float) fuse / FUSE_TIME);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        animTick++;
        // Advances the frame every second tick and wraps after 7, so a full cycle takes 16 ticks.
        if (animTick % 2 == 0) {
            field_70180_af.func_187227_b(FRAME, (field_70180_af.func_187225_a(FRAME) + 1) % 8);
        }

        // The cooldown and animation also run on the client; everything below is server-only.
        if (bounceCooldown > 0) bounceCooldown--;

        if (field_70170_p.field_72995_K) return;

        // Entities are handled before the fuse and movement, so a kill ends the tick with nothing
        // else done.
        InteractionResult interaction = handleEntityInteractions();
        if (interaction == InteractionResult.KILLED) return;

        boolean touchingCube = (interaction == InteractionResult.CUBE);

        // The fuse pauses while the pellet is in contact with a cube
        if (fuseTicks >= 0 && !touchingCube) {
            fuseTicks++;
            if (fuseTicks >= FUSE_TIME) {
                explodeFirework();
                return;
            }
        }

        // Written every tick so clients see both the start and any pause.
        field_70180_af.func_187227_b(SYNC_FUSE, fuseTicks);

        Vector3d currentPos = func_213303_ch();
        Vector3d nextPos = currentPos.func_178787_e(pelletMotion);

        // Traces the whole step against block collision shapes, ignoring fluids, before any
        // movement.
        BlockRayTraceResult hit = field_70170_p.func_217299_a(
                new RayTraceContext(currentPos, nextPos,
                        RayTraceContext.BlockMode.COLLIDER,
                        RayTraceContext.FluidMode.NONE,
                        this));

        if (hit.func_216346_c() == RayTraceResult.Type.BLOCK) {
            BlockPos hitPos = hit.func_216350_a();
            BlockState hitState = field_70170_p.func_180495_p(hitPos);

            if (hitState.func_177230_c() == ModBlocks.PELLET_CATCHER.get()) {
                Direction catcherFacing = hitState.func_177229_b(PelletCatcherBlock.FACING);
                // Only a hit on the catcher's facing side captures the pellet; a hit on any other
                // face falls through to a normal bounce.
                if (hit.func_216354_b() == catcherFacing) {
                    PelletCatcherBlock.setPowered(field_70170_p, hitPos, true);
                    TileEntity te = field_70170_p.func_175625_s(hitPos);
                    if (te instanceof CatcherTileEntity) {
                        ((CatcherTileEntity) te).setActive(true);
                    }
                    die();
                    return;
                }
            }

            // A block hit replaces this tick's move, because doBlockBounce repositions the pellet
            // itself.
            doBlockBounce(hit.func_216354_b(), hit.func_216347_e(), hitPos);
            return;
        }

        Vector3d beforeMove = func_213303_ch();

        // Delta movement is set before moving so it can be read back afterwards.
        func_213317_d(pelletMotion);
        func_213315_a(MoverType.SELF, pelletMotion);

        Vector3d afterMove = func_213303_ch();
        Vector3d actualDelta = afterMove.func_178788_d(beforeMove);

        // Renormalises to SPEED, preferring the delta movement left after the move and otherwise
        // using the actual displacement; if both are near zero (length squared at most 0.0001),
        // the old motion is kept. E.g. a delta of (0.2, 0, 0.2) becomes about (0.283, 0, 0.283).
        Vector3d newDM = func_213322_ci();
        if (newDM.func_189985_c() > 0.0001) {
            pelletMotion = newDM.func_72432_b().func_186678_a(SPEED);
        } else if (actualDelta.func_189985_c() > 0.0001) {
            pelletMotion = actualDelta.func_72432_b().func_186678_a(SPEED);
        }
    }

    /**
     * Skipped during cooldown or when the same block was the last bounce; otherwise starts the
     * fuse if needed, plays a sound, mirrors motion on the face's axis and places the pellet 0.12
     * off the hit point along the new direction. E.g. motion (0.4, 0, 0) hitting a west face
     * becomes (-0.4, 0, 0), and the pellet is placed 0.12 west of the hit point.
     */
    private void doBlockBounce(Direction face, Vector3d hitLocation, BlockPos hitPos) {
        if (bounceCooldown > 0) {
            return;
        }

        if (hitPos != null && hitPos.equals(lastBouncePos)) {
            return;
        }
        lastBouncePos = hitPos;
        bounceCooldown = 2;

        // The fuse starts on the first block bounce
        if (fuseTicks < 0) {
            firstBounceDone = true;
            fuseTicks = 0;
            // Synced at once so clients see the fuse start in this tick.
            field_70180_af.func_187227_b(SYNC_FUSE, 0);
        }

        field_70170_p.func_184148_a(null, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(),
                ModSounds.ENERGY_BOUNCE.get(),
                SoundCategory.HOSTILE, 0.8F, 0.9F + field_70146_Z.nextFloat() * 0.2F);

        pelletMotion = reflect(pelletMotion, face);
        // Nudge the pellet away from the surface along its new direction
        Vector3d push = pelletMotion.func_72432_b().func_186678_a(0.12);
        func_70107_b(hitLocation.field_72450_a + push.field_72450_a,
                hitLocation.field_72448_b + push.field_72448_b,
                hitLocation.field_72449_c + push.field_72449_c);
        func_213317_d(pelletMotion);
    }

    /**
     * Same reflection as doBlockBounce, but with no same-block check and no fuse start. It clears
     * lastBouncePos so the next block bounce may hit the last block again. Callers pass the
     * pellet's own position as hitLocation.
     */
    private void doCubeBounce(Direction face, Vector3d hitLocation) {
        if (bounceCooldown > 0) {
            return;
        }
        bounceCooldown = 2;

        lastBouncePos = null;

        if (!firstBounceDone) {
            firstBounceDone = true;
        }

        field_70170_p.func_184148_a(null, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(),
                ModSounds.ENERGY_BOUNCE.get(),
                SoundCategory.HOSTILE, 0.8F, 0.9F + field_70146_Z.nextFloat() * 0.2F);

        pelletMotion = reflect(pelletMotion, face);

        Vector3d push = pelletMotion.func_72432_b().func_186678_a(0.12);
        func_70107_b(hitLocation.field_72450_a + push.field_72450_a,
                hitLocation.field_72448_b + push.field_72448_b,
                hitLocation.field_72449_c + push.field_72449_c);
        func_213317_d(pelletMotion);
    }

    // Sends the pellet along the horizontal axis the holder is mostly looking at
    private void redirectFromHeldCube(PlayerEntity holder) {
        // Ties go to the X axis and the vertical part is dropped; e.g. look (0.3, -0.9, -0.6)
        // gives (0, 0, -0.4). A look straight up or down gives signum 0 on both axes, and so zero
        // motion.
        Vector3d look = holder.func_70040_Z();
        double ax = Math.abs(look.field_72450_a), az = Math.abs(look.field_72449_c);
        if (ax >= az) {
            pelletMotion = new Vector3d(Math.signum(look.field_72450_a) * SPEED, 0, 0);
        } else {
            pelletMotion = new Vector3d(0, 0, Math.signum(look.field_72449_c) * SPEED);
        }

        // Unlike a block bounce, this never starts the fuse and leaves the pellet's position
        // unchanged.
        if (!firstBounceDone) {
            firstBounceDone = true;
        }

        bounceCooldown = 2;
        lastBouncePos = null;

        func_213317_d(pelletMotion);

        field_70170_p.func_184148_a(null, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(),
                ModSounds.ENERGY_BOUNCE.get(),
                SoundCategory.HOSTILE, 0.8F, 0.9F + field_70146_Z.nextFloat() * 0.2F);
    }

    private enum InteractionResult { NONE, CUBE, KILLED }

    /**
     * Gathers live entities other than the pellet inside its bounding box, stretched along
     * pelletMotion and grown by 0.3 on every side. Cubes mark contact and, when the cooldown
     * allows, bounce or redirect the pellet; each of these sets the cooldown, so at most one
     * happens per call. The first non-cube living entity in list order is damaged and ends the
     * pellet.
     */
    private InteractionResult handleEntityInteractions() {
        AxisAlignedBB searchBox = func_174813_aQ().func_216361_a(pelletMotion).func_186662_g(0.3);
        List<Entity> entities = field_70170_p.func_175674_a(this, searchBox,
                e -> e.func_70089_S() && !e.func_110124_au().equals(func_110124_au()));

        boolean cubeTouched = false;

        for (Entity target : entities) {
            ResourceLocation typeRL = target.func_200600_R().getRegistryName();

            // Entities whose type has no registry name are never treated as cubes.
            if (typeRL != null && CUBE_TYPES.contains(typeRL)) {
                cubeTouched = true;
                if (bounceCooldown <= 0) {
                    // A cube riding a player redirects the pellet along the player's look instead
                    // of reflecting it.
                    if (target.func_184218_aH() && target.func_184187_bx() instanceof PlayerEntity) {
                        redirectFromHeldCube((PlayerEntity) target.func_184187_bx());
                    } else {
                        doCubeBounce(getCollisionDirection(target), func_213303_ch());
                    }
                }

            } else if (target instanceof LivingEntity) {
                field_70170_p.func_184148_a(null, target.func_226277_ct_(), target.func_226278_cu_(),
                        target.func_226281_cx_(),
                        ModSounds.ENERGY_DISINTEGRATE.get(), SoundCategory.HOSTILE, 1.0F, 1.0F);
                target.func_70097_a(DamageSource.field_76376_m, DAMAGE);
                die();
                // Returning at once skips the remaining entities and, back in the tick, all
                // movement.
                return InteractionResult.KILLED;
            }
        }

        return cubeTouched ? InteractionResult.CUBE : InteractionResult.NONE;
    }

    /**
     * Picks the dominant axis of the offset from the pellet to the target, with ties going to X,
     * then Y. Because reflect uses only the axis, the chosen sign does not change the bounce. E.g.
     * an offset of (0.2, -0.5, 0.1) gives DOWN.
     */
    private Direction getCollisionDirection(Entity target) {
        Vector3d diff = target.func_213303_ch().func_178788_d(func_213303_ch());
        double ax = Math.abs(diff.field_72450_a), ay = Math.abs(diff.field_72448_b), az = Math.abs(diff.field_72449_c);
        if (ax >= ay && ax >= az) return diff.field_72450_a > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= ax && ay >= az) return diff.field_72448_b > 0 ? Direction.UP : Direction.DOWN;
        return diff.field_72449_c > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Negates the velocity component along the face's axis and keeps the other two.
     */
    private static Vector3d reflect(Vector3d vel, Direction face) {
        switch (face.func_176740_k()) {
            case X: return new Vector3d(-vel.field_72450_a, vel.field_72448_b, vel.field_72449_c);
            case Y: return new Vector3d(vel.field_72450_a, -vel.field_72448_b, vel.field_72449_c);
            case Z: return new Vector3d(vel.field_72450_a, vel.field_72448_b, -vel.field_72449_c);
            default: return vel;
        }
    }

    /**
     * On a ServerWorld, sends 40 single particles with random offset arguments in -0.25..0.25 per
     * axis, plus 5 of a second kind, and a sound. The pellet dies in every case.
     */
    private void explodeFirework() {
        if (field_70170_p instanceof ServerWorld) {
            ServerWorld sw = (ServerWorld) field_70170_p;

            for (int i = 0; i < 40; i++) {
                double ox = (field_70146_Z.nextDouble() - 0.5) * 0.5;
                double oy = (field_70146_Z.nextDouble() - 0.5) * 0.5;
                double oz = (field_70146_Z.nextDouble() - 0.5) * 0.5;
                sw.func_195598_a(ParticleTypes.field_197629_v, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(),
                        1, ox, oy, oz, 0.3);
            }

            sw.func_195598_a(ParticleTypes.field_218419_B, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(),
                    5, 0.1, 0.1, 0.1, 0.01);

            field_70170_p.func_184148_a(null, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(),
                    ModSounds.ENERGY_SING_EXPLOSION.get(),
                    SoundCategory.HOSTILE, 1.5F, 1.0F);
        }

        die();
    }

    /**
     * Single exit path: on the server, notifies the emitter tile at emitterPos if that position
     * holds one, then removes the entity.
     */
    private void die() {
        if (!field_70170_p.field_72995_K && emitterPos != null) {
            TileEntity te = field_70170_p.func_175625_s(emitterPos);
            if (te instanceof EmitterTileEntity) {
                ((EmitterTileEntity) te).onPelletDied();
            }
        }
        func_70106_y();
    }

    @Override
    public boolean func_189652_ae() { return true; }

    @Override
    public boolean func_190530_aW() { return true; }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    @Override
    public boolean func_180431_b(DamageSource source) { return true; }

    @Override
    public void func_70623_bb() {}

    @Override
    protected boolean func_225502_at_() { return false; }

    @Override
    public boolean func_70104_M() { return false; }

    @Override
    protected void func_70037_a(CompoundNBT tag) {
        fuseTicks = tag.func_74762_e("fuseTicks");
        firstBounceDone = tag.func_74767_n("firstBounceDone");
        bounceCooldown = tag.func_74762_e("bounceCooldown");
        pelletMotion = new Vector3d(tag.func_74769_h("mx"), tag.func_74769_h("my"), tag.func_74769_h("mz"));
        if (tag.func_74764_b("emX"))
            emitterPos = new BlockPos(tag.func_74762_e("emX"), tag.func_74762_e("emY"), tag.func_74762_e("emZ"));

        if (tag.func_74764_b("lastBounceX"))
            lastBouncePos = new BlockPos(tag.func_74762_e("lastBounceX"), tag.func_74762_e("lastBounceY"), tag.func_74762_e("lastBounceZ"));
        else
            lastBouncePos = null;
    }

    @Override
    protected void func_213281_b(CompoundNBT tag) {
        tag.func_74768_a("fuseTicks", fuseTicks);
        tag.func_74757_a("firstBounceDone", firstBounceDone);
        tag.func_74768_a("bounceCooldown", bounceCooldown);
        tag.func_74780_a("mx", pelletMotion.field_72450_a);
        tag.func_74780_a("my", pelletMotion.field_72448_b);
        tag.func_74780_a("mz", pelletMotion.field_72449_c);
        if (emitterPos != null) {
            tag.func_74768_a("emX", emitterPos.func_177958_n());
            tag.func_74768_a("emY", emitterPos.func_177956_o());
            tag.func_74768_a("emZ", emitterPos.func_177952_p());
        }
        if (lastBouncePos != null) {
            tag.func_74768_a("lastBounceX", lastBouncePos.func_177958_n());
            tag.func_74768_a("lastBounceY", lastBouncePos.func_177956_o());
            tag.func_74768_a("lastBounceZ", lastBouncePos.func_177952_p());
        }
    }

    @Override
    public IPacket<?> func_213297_N() { return NetworkHooks.getEntitySpawningPacket(this); }
}
