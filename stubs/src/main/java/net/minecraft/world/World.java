// Stand-in for Minecraft 1.16.5's World: block states, tile entities and entities with Minecraft's update rules,
// redstone, ray traces and a plain public tick(). Sounds, particles and client block updates are recorded, not sent.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public abstract class World implements IWorld {
    private static final Direction[] NEIGHBOUR_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    private static final Direction[] SHAPE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduled = new ArrayList<>();
    private long gameTime;
    /** Recorded output: sounds played, particles sent, and positions whose change went to clients (flag 2). */
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<BlockPos> clientUpdates = new ArrayList<>();

    protected World(boolean isRemote) { field_72995_K = isRemote; }

    public boolean func_201670_d() { return field_72995_K; }
    public long func_82737_E() { return gameTime; }
    @Nullable public MinecraftServer func_73046_m() { return null; }

    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = states.get(pos);
        // Every unset position reads as plain air, even outside heights 0 to 255, where Minecraft
        // returns void air instead.
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    @Nullable public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }

    /**
     * Stored at any position and beside any block; Minecraft keeps a tile entity only inside the
     * build height and where the block there has one.
     */
    public void func_175690_a(BlockPos pos, TileEntity te) {
        pos = pos.func_185334_h();
        te.func_226984_a_(this, pos);
        te.func_145829_t();
        TileEntity old = tiles.put(pos, te);
        if (old != null && old != te) old.func_145843_s();
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(pos);
        if (te != null) te.func_145843_s();
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) { return func_180501_a(pos, state, 3); }
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) { return func_241211_a_(pos, state, flags, 512); }

    /**
     * Minecraft's setBlock: flag 1 notifies neighbours, 2 sends to clients (recorded), 4 with 2 skips that on a client,
     * 16 skips neighbour shape updates, 32 (drops) is moot here, 64 marks a move.
     */
    public boolean func_241211_a_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        pos = pos.func_185334_h();
        BlockState old = func_180495_p(pos);
        if (pos.func_177956_o() < 0 || pos.func_177956_o() >= 256 || old == state) return false;
        TileEntity te = tiles.get(pos);
        if (te != null) te.func_195044_w(); // the tile entity keeps the state it belonged to, for its remove()
        if (state.func_196958_f()) states.remove(pos); else states.put(pos, state);
        boolean moving = (flags & 64) != 0;
        if (!field_72995_K) old.func_196947_b(this, pos, state, moving);
        else if ((!old.func_203425_a(state.func_177230_c()) || !state.hasTileEntity()) && old.hasTileEntity()) func_175713_t(pos);
        if (!func_180495_p(pos).func_203425_a(state.func_177230_c())) return false;
        if (state.hasTileEntity()) {
            te = tiles.get(pos);
            if (te != null) te.func_145836_u();
            else if ((te = state.createTileEntity(this)) != null) func_175690_a(pos, te);
        }
        if (!field_72995_K) state.func_215705_a(this, pos, old, moving);
        if ((flags & 2) != 0 && (!field_72995_K || (flags & 4) == 0)) func_184138_a(pos, old, state, flags);
        // Comparators are not told here; Minecraft also updates the output-signal neighbours when
        // the new block has an analog output.
        if ((flags & 1) != 0) func_195593_d(pos, old.func_177230_c());
        // Minecraft also runs the indirect shape updates that redstone wire uses, and breaks a
        // neighbour that turns to air through destroyBlock; this stub does neither.
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction d : SHAPE_ORDER) {
                BlockPos np = pos.func_177972_a(d);
                BlockState ns = func_180495_p(np), updated = ns.func_196956_a(d.func_176734_d(), state, this, np, pos);
                if (updated == ns) continue;
                if (!updated.func_196958_f()) func_241211_a_(np, updated, flags & -34, recursionLeft - 1);
                else if (!field_72995_K) func_241211_a_(np, updated, 3, recursionLeft - 1);
            }
        }
        return true;
    }

    /**
     * Always leaves air; Minecraft leaves the fluid that was in the block, so a waterlogged block
     * becomes water.
     */
    public boolean func_217377_a(BlockPos pos, boolean isMoving) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3 | (isMoving ? 64 : 0)); }

    /** Loot tables do not exist in the stand-in host, so nothing drops whatever dropBlock says. */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        // Likewise always air, with no break effect; Minecraft keeps the block's fluid and plays
        // the break effect.
        return !func_180495_p(pos).func_196958_f() && func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    public void func_195593_d(BlockPos pos, Block block) {
        for (Direction d : NEIGHBOUR_ORDER) func_190524_a(pos.func_177972_a(d), block, pos);
    }

    public void func_190524_a(BlockPos pos, Block block, BlockPos fromPos) {
        if (!field_72995_K) func_180495_p(pos).func_215697_a(this, pos, block, fromPos, false);
    }

    public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) { clientUpdates.add(pos); }

    /** The signal coming out of pos toward dir: its weak power, or, for a conductor, also the strong power it receives. */
    public int func_175651_c(BlockPos pos, Direction dir) {
        BlockState state = func_180495_p(pos);
        int power = state.func_185911_a(this, pos, dir);
        return state.func_215686_e(this, pos) ? Math.max(power, func_175676_y(pos)) : power;
    }

    public int func_175676_y(BlockPos pos) {
        int power = 0;
        for (Direction d : Direction.values()) power = Math.max(power, func_180495_p(pos.func_177972_a(d)).func_185893_b(this, pos.func_177972_a(d), d));
        return power;
    }

    public boolean func_175640_z(BlockPos pos) { return func_175687_A(pos) > 0; }

    public int func_175687_A(BlockPos pos) {
        int power = 0;
        for (Direction d : Direction.values()) power = Math.max(power, func_175651_c(pos.func_177972_a(d), d));
        return power;
    }

    /** Walks the cells the segment crosses and returns the first hit on a block's shape for the context's mode, else a miss. */
    public BlockRayTraceResult func_217299_a(RayTraceContext context) {
        // Fluids are never hit, whatever the context's fluid mode; Minecraft also clips each
        // cell's fluid shape and returns the nearer hit.
        Vector3d start = context.func_222253_b(), end = context.func_222250_a(), d = end.func_178788_d(start);
        if (!start.equals(end)) {
            double[] from = {start.field_72450_a - d.field_72450_a * 1.0E-7D, start.field_72448_b - d.field_72448_b * 1.0E-7D, start.field_72449_c - d.field_72449_c * 1.0E-7D};
            double[] delta = {d.field_72450_a * (1 + 2.0E-7D), d.field_72448_b * (1 + 2.0E-7D), d.field_72449_c * (1 + 2.0E-7D)};
            int[] cell = new int[3], step = new int[3];
            double[] tDelta = new double[3], tNext = new double[3];
            for (int i = 0; i < 3; i++) {
                cell[i] = (int) Math.floor(from[i]);
                step[i] = (int) Math.signum(delta[i]);
                tDelta[i] = step[i] == 0 ? Double.MAX_VALUE : step[i] / delta[i];
                double frac = from[i] - Math.floor(from[i]);
                tNext[i] = tDelta[i] * (step[i] > 0 ? 1.0D - frac : frac);
            }
            while (true) {
                BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
                BlockRayTraceResult hit = context.func_222251_a(func_180495_p(pos), this, pos).func_212433_a(start, end, pos);
                if (hit != null) return hit;
                int a = tNext[0] < tNext[1] ? (tNext[0] < tNext[2] ? 0 : 2) : (tNext[1] < tNext[2] ? 1 : 2);
                if (tNext[a] > 1.0D) break;
                cell[a] += step[a];
                tNext[a] += tDelta[a];
            }
        }
        Vector3d back = start.func_178788_d(end);
        return BlockRayTraceResult.func_216352_a(end, Direction.func_210769_a(back.field_72450_a, back.field_72448_b, back.field_72449_c), new BlockPos(end));
    }

    public void func_184133_a(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    public void func_184148_a(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // Only the event is kept; the player, place, category, volume and pitch are dropped,
        // though Minecraft uses them to play the sound to nearby players.
        sounds.add(new Sound(sound));
    }

    public ITickList<Block> func_205220_G_() {
        return (pos, block, delay) -> {
            for (ScheduledTick t : scheduled) if (t.pos.equals(pos) && t.block == block) return;
            scheduled.add(new ScheduledTick(pos.func_185334_h(), block, gameTime + delay));
        };
    }

    /** Adds the entity unless it is already here or a listener cancels its EntityJoinWorldEvent. */
    public boolean func_217376_c(Entity entity) {
        if (entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        return entities.add(entity);
    }

    public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB area, @Nullable Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) if (e != except && e.func_174813_aQ().func_72326_a(area) && (filter == null || filter.test(e))) found.add(e);
        return found;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB area, @Nullable Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : func_175674_a(null, area, type::isInstance)) if (filter == null || filter.test((T) e)) found.add((T) e);
        return found;
    }

    public List<? extends PlayerEntity> func_217369_A() {
        List<PlayerEntity> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof PlayerEntity) players.add((PlayerEntity) e);
        return players;
    }

    /**
     * One game tick, as the host runs it: game time +1; on a server world the scheduled block ticks now due; every
     * tickable tile entity not removed; every entity, then onEntityCollision for each cell its box overlaps; removed
     * entities leave.
     */
    public void tick() {
        gameTime++;
        if (this instanceof ServerWorld) {
            List<ScheduledTick> due = new ArrayList<>();
            for (Iterator<ScheduledTick> it = scheduled.iterator(); it.hasNext(); ) {
                ScheduledTick t = it.next();
                if (t.due <= gameTime) { due.add(t); it.remove(); }
            }
            for (ScheduledTick t : due) {
                BlockState state = func_180495_p(t.pos);
                if (state.func_203425_a(t.block)) state.func_227033_a_((ServerWorld) this, t.pos, field_73012_v);
            }
        }
        // Tile entities tick before entities here; Minecraft's server ticks entities first and
        // tile entities last.
        for (TileEntity te : new ArrayList<>(tiles.values()))
            if (te instanceof ITickableTileEntity && !te.func_145837_r()) ((ITickableTileEntity) te).func_73660_a();
        for (Entity e : new ArrayList<>(entities)) {
            if (e.field_70128_L) continue;
            e.func_70071_h_();
            if (e.field_70128_L) continue;
            AxisAlignedBB b = e.func_174813_aQ();
            for (BlockPos pos : BlockPos.func_218278_a(new BlockPos(b.field_72340_a + 0.001D, b.field_72338_b + 0.001D, b.field_72339_c + 0.001D),
                    new BlockPos(b.field_72336_d - 0.001D, b.field_72337_e - 0.001D, b.field_72334_f - 0.001D)))
                func_180495_p(pos).func_196950_a(this, pos, e);
        }
        entities.removeIf(e -> e.field_70128_L);
    }

    private static final class ScheduledTick {
        final BlockPos pos;
        final Block block;
        final long due;

        ScheduledTick(BlockPos pos, Block block, long due) {
            this.pos = pos;
            this.block = block;
            this.due = due;
        }
    }

    /** A sound the real host would play. */
    public static final class Sound {
        public final SoundEvent sound;

        public Sound(SoundEvent sound) {
            this.sound = sound;
        }
    }

    /** Particles the real host would send to clients. */
    public static final class Particle {
    }
}
