// Stand-in host (not Minecraft's): Forge's loading of the mods (PLAN 3 steps 1-4, once per JVM) and the host-side actions
// that stand for what a player's game does. It calls the mods only the way Minecraft and Forge do.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.Items;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryEvent;

public final class Host {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<IForgeRegistry<?>> REGISTRIES = Arrays.asList(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
            ForgeRegistries.ENTITIES, ForgeRegistries.TILE_ENTITIES, ForgeRegistries.SOUND_EVENTS);

    /** Each loaded mod's event bus by mod id, in load order. */
    public static final Map<String, IEventBus> modBuses = new LinkedHashMap<>();
    public static IntegratedServer server;
    /** The current server world, client world and joined (not op) player; freshWorld() replaces them. */
    public static ServerWorld world;
    public static ClientWorld clientWorld;
    public static ServerPlayerEntity player;

    private Host() {
    }

    public static void boot() {
        boot(new File("run"));
    }

    /** Loads the mods, starts the integrated server (world "world" in gameDir/saves) and joins the player; once per JVM. */
    public static synchronized void boot(File gameDir) {
        if (server != null) return;
        try {
            loadMods();
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
        server = new IntegratedServer(gameDir, "world");
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71412_D = gameDir;
        mc.field_71437_Z = server;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.func_195571_aL().func_197054_a()));
        freshWorld();
    }

    private static void loadMods() throws Exception {
        // Minecraft's own entries first, as its bootstrap does.
        for (Class<?> c : new Class<?>[] {Blocks.class, Items.class, EntityType.class}) {
            for (Field f : c.getFields()) if (Modifier.isStatic(f.getModifiers())) register(f.get(null));
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Class<?>> mods = new LinkedHashMap<>();
        Map<String, List<String>> deps = new HashMap<>();
        Map<Class<?>, String> subscribers = new LinkedHashMap<>();
        ModList.get().ids.addAll(Arrays.asList("minecraft", "forge"));
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<String> ids = new ArrayList<>();
            String section = "";
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.trim();
                    if (line.startsWith("[")) section = line;
                    Matcher m = MOD_ID.matcher(line);
                    if (!m.lookingAt()) continue;
                    // Only modId lines are read, unlike Forge, which also reads each dependency's
                    // ordering and side; here every declared dependency that is a loaded mod is
                    // constructed first.
                    if (section.equals("[[mods]]")) ids.add(m.group(1));
                    else if (section.startsWith("[[dependencies.")) deps.computeIfAbsent(section.substring(15, section.length() - 2), k -> new ArrayList<>()).add(m.group(1));
                }
            }
            ModList.get().ids.addAll(ids);
            for (String name : classNames(url)) {
                try {
                    Class<?> c = Class.forName(name, false, loader);
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && ids.contains(mod.value())) mods.put(mod.value(), c);
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub != null && Arrays.asList(sub.value()).contains(Dist.CLIENT)) subscribers.put(c, sub.modid().isEmpty() ? ids.get(0) : sub.modid());
                } catch (Throwable skipped) {
                    // not loadable here: not a mod class
                }
            }
        }
        List<String> order = new ArrayList<>();
        for (String id : mods.keySet()) addInOrder(id, mods, deps, order);
        // Forge constructs each mod with its bus current, then registers its @EventBusSubscriber classes.
        for (String id : order) {
            IEventBus bus = new EventBus();
            modBuses.put(id, bus);
            FMLJavaModLoadingContext.set(bus);
            // Forge constructs mods in parallel; here each is constructed alone, in dependency
            // order, with its own bus set as current.
            mods.get(id).getConstructor().newInstance();
            for (Map.Entry<Class<?>, String> s : subscribers.entrySet()) {
                if (!s.getValue().equals(id)) continue;
                boolean modBus = s.getKey().getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                (modBus ? bus : MinecraftForge.EVENT_BUS).register(s.getKey());
            }
        }
        for (IForgeRegistry<?> registry : REGISTRIES) for (IEventBus bus : modBuses.values()) bus.post(new RegistryEvent.Register<>(registry));
        // Forge dispatches setup events to all mods in parallel and runs their enqueued work only
        // after every mod has handled the event; here each mod's queued work runs right after its
        // own handler.
        for (IEventBus bus : modBuses.values()) setup(bus, new FMLCommonSetupEvent());
        Map<EntityType<? extends LivingEntity>, AttributeModifierMap> attributes = new LinkedHashMap<>();
        EntityAttributeCreationEvent event = new EntityAttributeCreationEvent(attributes);
        for (IEventBus bus : modBuses.values()) bus.post(event);
        attributes.forEach(GlobalEntityTypeAttributes::put);
        for (IEventBus bus : modBuses.values()) setup(bus, new FMLClientSetupEvent());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register(Object value) {
        for (IForgeRegistry registry : REGISTRIES) {
            if (registry.getRegistrySuperType().isInstance(value) && ((ForgeRegistryEntry<?>) value).getRegistryName() != null) registry.register(value);
        }
    }

    private static void setup(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runWork();
    }

    private static void addInOrder(String id, Map<String, Class<?>> mods, Map<String, List<String>> deps, List<String> order) {
        if (!mods.containsKey(id) || order.contains(id)) return;
        for (String dep : deps.getOrDefault(id, Collections.emptyList())) addInOrder(dep, mods, deps, order);
        order.add(id);
    }

    /** The classes of the class-path entry (directory or jar) holding this mods.toml. */
    private static List<String> classNames(URL modsToml) throws Exception {
        String s = modsToml.toString();
        URI root = URI.create(s.substring(0, s.length() - "META-INF/mods.toml".length()));
        Path dir = "jar".equals(root.getScheme()) ? FileSystems.newFileSystem(root, Collections.emptyMap()).getPath("/") : Paths.get(root);
        try (Stream<Path> files = Files.walk(dir)) {
            return files.map(p -> dir.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).collect(Collectors.toList());
        }
    }

    /**
     * A new empty server world and client world, with the player (survival, not op, at 0.5 100 0.5 looking south) joined
     * in both; fires WorldEvent.Load for each.
     */
    public static void freshWorld() {
        Minecraft mc = Minecraft.func_71410_x();
        world = new ServerWorld(server);
        clientWorld = new ClientWorld();
        player = new ServerPlayerEntity(world, "Player");
        player.func_70107_b(0.5D, 100.0D, 0.5D);
        List<ServerPlayerEntity> players = server.func_184103_al().func_181057_v();
        players.clear();
        players.add(player);
        world.func_217376_c(player);
        mc.field_71441_e = clientWorld;
        mc.field_71439_g = new ClientPlayerEntity(clientWorld);
        mc.field_71439_g.func_70107_b(0.5D, 100.0D, 0.5D);
        clientWorld.func_217376_c(mc.field_71439_g);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(clientWorld));
    }

    /** Turns the player toward look (Minecraft's yaw: south 0, west 90, north 180, east 270; pitch -90 up, 90 down). */
    public static void look(Direction look) {
        if (look.func_176740_k().func_176722_c()) player.field_70177_z = look.func_185119_l();
        player.field_70125_A = look == Direction.UP ? -90.0F : look == Direction.DOWN ? 90.0F : 0.0F;
    }

    /**
     * The player, holding stack in the main hand and looking toward look, right-clicks face of the block at pos (hit at the
     * face's centre), as Minecraft's server does: the block's onBlockActivated, unless the player sneaks holding
     * something that does not bypass it (Forge's doesSneakBypassUse); if that neither succeeds nor consumes, the item's
     * onItemUse (a creative player's stack keeps its count).
     */
    public static ActionResultType use(ItemStack stack, BlockPos pos, Direction face, Direction look) {
        look(look);
        player.func_184611_a(Hand.MAIN_HAND, stack);
        Vector3d hitVec = new Vector3d(pos.func_177958_n() + 0.5D + face.func_82601_c() * 0.5D, pos.func_177956_o() + 0.5D + face.func_96559_d() * 0.5D,
                pos.func_177952_p() + 0.5D + face.func_82599_e() * 0.5D);
        BlockRayTraceResult hit = new BlockRayTraceResult(hitVec, face, pos, false);
        if (!player.func_225608_bj_() || stack.func_190926_b() || stack.func_77973_b().doesSneakBypassUse(stack, world, pos, player)) {
            ActionResultType result = world.func_180495_p(pos).func_227031_a_(world, player, Hand.MAIN_HAND, hit);
            if (result.func_226246_a_()) return result;
        }
        if (stack.func_190926_b()) return ActionResultType.PASS;
        int count = stack.func_190916_E();
        ActionResultType result = stack.func_77973_b().func_195939_a(new ItemUseContext(player, Hand.MAIN_HAND, hit));
        if (player.func_184812_l_()) stack.func_190918_g(stack.func_190916_E() - count);
        return result;
    }

    /** Places item (one, from a new stack) against face of the block at pos: use() with that item. */
    public static ActionResultType place(Item item, BlockPos pos, Direction face, Direction look) {
        return use(new ItemStack(item), pos, face, look);
    }

    /** The player breaks the block at pos, as Minecraft's server does: its onBlockHarvested, then air (flags 3); false if air. */
    public static boolean breakBlock(BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        if (state.func_196958_f()) return false;
        // Unlike Minecraft's server, no BlockEvent.BreakEvent is posted and the block's
        // harvestBlock is not called, so there are no drops and no tool wear.
        state.func_177230_c().func_176208_a(world, pos, state, player);
        return world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    /** Makes an entity of type at x y z and adds it to world (Host.world or Host.clientWorld); null if a listener refused it. */
    public static <T extends Entity> T spawn(EntityType<T> type, World world, double x, double y, double z) {
        T entity = type.func_200721_a(world);
        entity.func_70107_b(x, y, z);
        return world.func_217376_c(entity) ? entity : null;
    }

    /** Moves the entity to x y z (its box follows), as a player's move arrives between ticks. */
    public static void move(Entity entity, double x, double y, double z) {
        entity.func_70107_b(x, y, z);
    }

    /** n game ticks: each the server world, the client world, the client's queued work, then its sound handler. */
    public static void tick(int n) {
        Minecraft mc = Minecraft.func_71410_x();
        for (int i = 0; i < n; i++) {
            world.tick();
            clientWorld.tick();
            mc.runTasks();
            mc.func_147118_V().tick();
        }
    }

    /** The server console's command source: permission level 4, at 0 0 0 in the current world, no entity. */
    public static CommandSource console() {
        return new CommandSource(server, world, Vector3d.field_186680_a, null, 4);
    }

    /** The joined player's command source: at the player, with the player's permission level (4 if made op). */
    public static CommandSource asPlayer() {
        return new CommandSource(server, world, player.func_213303_ch(), player, player.permissionLevel);
    }

    /** Runs a command line (leading '/' allowed) from source; feedback and errors are printed and kept on source; returns the result (0 on error). */
    public static int command(CommandSource source, String line) {
        return server.func_195571_aL().func_197059_a(source, line);
    }

    /** The completions Minecraft offers for line (without '/') typed by source, as the texts. */
    public static List<String> suggest(CommandSource source, String line) {
        CommandDispatcher<CommandSource> dispatcher = server.func_195571_aL().func_197054_a();
        return dispatcher.getCompletionSuggestions(dispatcher.parse(line, source)).join().getList().stream()
                .map(Suggestion::getText).collect(Collectors.toList());
    }
}
