// Stand-in for Minecraft 1.16.5's AbstractBlock: default block behaviour, Properties and the block state's delegation.
package net.minecraft.block;

import java.util.Map;
import java.util.Random;
import java.util.function.ToIntFunction;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.Property;
import net.minecraft.state.StateHolder;
import net.minecraft.tags.ITag;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistryEntry;

@SuppressWarnings("deprecation")
public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
    protected final AbstractBlock.Properties field_235684_aB_;

    public AbstractBlock(AbstractBlock.Properties properties) { field_235684_aB_ = properties; }

    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) { return state; }
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {}
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {}

    /** Vanilla/Forge: the tile entity goes when the block changes or the new state has none. */
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasTileEntity() && (!state.func_203425_a(newState.func_177230_c()) || !newState.hasTileEntity())) world.func_175713_t(pos);
    }

    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {}
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) { return ActionResultType.PASS; }
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {}
    public BlockRenderType func_149645_b(BlockState state) { return BlockRenderType.MODEL; }
    public boolean func_149744_f(BlockState state) { return false; }
    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) { return 0; }
    public int func_176211_b(BlockState state, IBlockReader world, BlockPos pos, Direction side) { return 0; }
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) { return false; }
    /** Shading and light opacity only matter for drawing; the plain values are kept. */
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) { return full(state.func_196952_d(world, pos)) ? 0.2F : 1.0F; }
    public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
        return field_235684_aB_.solid && full(state.func_196954_c(world, pos)) ? 15 : state.func_200131_a(world, pos) ? 0 : 1;
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) { return VoxelShapes.func_197868_b(); }
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return field_235684_aB_.collides ? state.func_196954_c(world, pos) : VoxelShapes.func_197880_a();
    }
    public VoxelShape func_230322_a_(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) { return func_220071_b(state, world, pos, context); }
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) { return true; }
    public BlockState func_185471_a(BlockState state, Mirror mirror) { return state; }
    public BlockState func_185499_a(BlockState state, Rotation rotation) { return state; }

    /** Breaking progress per tick for a player at base dig speed: 0 for unbreakable blocks. */
    public float func_180647_a(BlockState state, PlayerEntity player, IBlockReader world, BlockPos pos) {
        // The harvest check is skipped, whereas Minecraft divides by 100 instead of 30 when the
        // player cannot harvest the block, and uses the player's dig speed.
        float hardness = state.func_185887_b(world, pos);
        return hardness == -1.0F ? 0.0F : 1.0F / hardness / 30.0F;
    }

    /** True when one box of the shape fills the whole cell. */
    static boolean full(VoxelShape shape) {
        for (AxisAlignedBB b : shape.func_197756_d())
            if (b.field_72340_a <= 0 && b.field_72338_b <= 0 && b.field_72339_c <= 0 && b.field_72336_d >= 1 && b.field_72337_e >= 1 && b.field_72334_f >= 1) return true;
        return false;
    }

    public static class Properties {
        Material material;
        float hardness, resistance;
        boolean collides = true, solid = true, isAir;
        ToIntFunction<BlockState> light = s -> 0;
        IPositionPredicate conductor = (s, w, p) -> s.func_185904_a().func_76218_k() && full(s.func_196952_d(w, p));

        private Properties(Material material) { this.material = material; }

        public static Properties func_200945_a(Material material) { return new Properties(material); }
        /**
         * The colour is dropped here, whereas Minecraft keeps it as the block's map colour.
         */
        public static Properties func_200949_a(Material material, MaterialColor color) { return new Properties(material); }

        /**
         * isAir is not copied here, whereas Minecraft's copy keeps it.
         */
        public static Properties func_200950_a(AbstractBlock block) {
            Properties o = block.field_235684_aB_, p = new Properties(o.material);
            p.hardness = o.hardness;
            p.resistance = o.resistance;
            p.collides = o.collides;
            p.solid = o.solid;
            p.light = o.light;
            p.conductor = o.conductor;
            return p;
        }

        public Properties func_200942_a() { collides = false; solid = false; return this; }
        public Properties func_226896_b_() { solid = false; return this; }
        /** Drops come from loot tables, which the stand-in host has none of: nothing ever drops. */
        public Properties func_222380_e() { return this; }
        public Properties func_208770_d() { return this; }
        public Properties func_235859_g_() { isAir = true; return this; }
        /** Block sounds (breaking, stepping, placing) are not played by the stand-in host. */
        public Properties func_200947_a(SoundType sound) { return this; }
        public Properties func_200943_b(float value) { return func_200948_a(value, value); }
        public Properties func_200948_a(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }
        public Properties func_235838_a_(ToIntFunction<BlockState> light) { this.light = light; return this; }
        public Properties func_235828_a_(IPositionPredicate conductor) { this.conductor = conductor; return this; }
    }

    public interface IPositionPredicate {
        boolean test(BlockState state, IBlockReader world, BlockPos pos);
    }

    public abstract static class AbstractBlockState extends StateHolder<Block, BlockState> {
        protected AbstractBlockState(Block block, Map<Property<?>, Comparable<?>> values) { super(block, values); }

        private Properties props() { return field_235892_c_.field_235684_aB_; }
        private BlockState self() { return (BlockState) this; }

        public Block func_177230_c() { return field_235892_c_; }
        public Material func_185904_a() { return props().material; }
        public boolean func_196958_f() { return props().isAir; }
        /** Forge's position-aware isAir. */
        public boolean isAir(IBlockReader world, BlockPos pos) { return func_196958_f(); }
        public boolean func_203425_a(Block block) { return field_235892_c_ == block; }
        public boolean func_235714_a_(ITag<Block> tag) { return tag.func_230235_a_(field_235892_c_); }
        /**
         * Only the material decides here, whereas Minecraft also refuses when the held item is
         * this block's own item.
         */
        public boolean func_196953_a(BlockItemUseContext context) { return func_185904_a().func_76222_j(); }
        public boolean func_215686_e(IBlockReader world, BlockPos pos) { return props().conductor.test(self(), world, pos); }
        /** The face of the support (collision) shape on that side covers the whole cell face. */
        public boolean func_224755_d(IBlockReader world, BlockPos pos, Direction side) {
            // Each box is tested alone, so a face covered only by several boxes together does not
            // count, unlike in Minecraft.
            int a = side.func_176740_k().ordinal();
            for (AxisAlignedBB b : func_196952_d(world, pos).func_197756_d()) {
                double[] min = {b.field_72340_a, b.field_72338_b, b.field_72339_c}, max = {b.field_72336_d, b.field_72337_e, b.field_72334_f};
                boolean ok = side.func_176743_c() == Direction.AxisDirection.POSITIVE ? max[a] >= 1 : min[a] <= 0;
                for (int i = 0; i < 3; i++) if (i != a && (min[i] > 0 || max[i] < 1)) ok = false;
                if (ok) return true;
            }
            return false;
        }
        public boolean func_196955_c(IWorldReader world, BlockPos pos) { return field_235892_c_.func_196260_a(self(), world, pos); }
        public int func_185906_d() { return props().light.applyAsInt(self()); }
        /** Forge's light value, which the block may override. */
        public int getLightValue(IBlockReader world, BlockPos pos) { return field_235892_c_.getLightValue(self(), world, pos); }
        public float func_185887_b(IBlockReader world, BlockPos pos) { return props().hardness; }
        public boolean func_200131_a(IBlockReader world, BlockPos pos) { return field_235892_c_.func_200123_i(self(), world, pos); }

        public VoxelShape func_196954_c(IBlockReader world, BlockPos pos) { return func_215700_a(world, pos, ISelectionContext.func_216377_a()); }
        public VoxelShape func_215700_a(IBlockReader world, BlockPos pos, ISelectionContext c) { return field_235892_c_.func_220053_a(self(), world, pos, c); }
        public VoxelShape func_196952_d(IBlockReader world, BlockPos pos) { return func_215685_b(world, pos, ISelectionContext.func_216377_a()); }
        public VoxelShape func_215685_b(IBlockReader world, BlockPos pos, ISelectionContext c) { return field_235892_c_.func_220071_b(self(), world, pos, c); }

        public int func_185911_a(IBlockReader world, BlockPos pos, Direction side) { return field_235892_c_.func_180656_a(self(), world, pos, side); }
        public int func_185893_b(IBlockReader world, BlockPos pos, Direction side) { return field_235892_c_.func_176211_b(self(), world, pos, side); }

        public boolean hasTileEntity() { return field_235892_c_.hasTileEntity(self()); }
        public TileEntity createTileEntity(IBlockReader world) { return field_235892_c_.createTileEntity(self(), world); }

        public void func_215705_a(World world, BlockPos pos, BlockState oldState, boolean isMoving) { field_235892_c_.func_220082_b(self(), world, pos, oldState, isMoving); }
        public void func_196947_b(World world, BlockPos pos, BlockState newState, boolean isMoving) { field_235892_c_.func_196243_a(self(), world, pos, newState, isMoving); }
        public void func_215697_a(World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { field_235892_c_.func_220069_a(self(), world, pos, block, fromPos, isMoving); }
        public BlockState func_196956_a(Direction face, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) {
            return field_235892_c_.func_196271_a(self(), face, facingState, world, pos, facingPos);
        }
        public void func_227033_a_(ServerWorld world, BlockPos pos, Random rand) { field_235892_c_.func_225534_a_(self(), world, pos, rand); }
        public void func_196950_a(World world, BlockPos pos, Entity entity) { field_235892_c_.func_196262_a(self(), world, pos, entity); }
        public ActionResultType func_227031_a_(World world, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
            return field_235892_c_.func_225533_a_(self(), world, hit.func_216350_a(), player, hand, hit);
        }
    }
}
