/*
 * Defines the pellet catcher block, whose state carries FACING and POWERED. setPowered is the
 * write path: it changes POWERED and notifies neighbours, while the redstone and antline methods
 * all read that same POWERED value, so both outputs switch together. Placement points the catching
 * face toward the placer, each catcher gets a CatcherTileEntity, and the block is drawn by an
 * entity-block renderer instead of a baked model.
 */
package ua.renbedor.portalmodadditions.block;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;

import ua.renbedor.portalmodadditions.tileentity.CatcherTileEntity;

/**
 * Takes energy pellets on its FACING side. Once a pellet is caught it stays POWERED: redstone 15
 * and active antlines.
 */
public class PelletCatcherBlock extends Block implements AntlineActivator, AntlineConnector {

    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;

    public PelletCatcherBlock() {
        super(Properties.func_200945_a(Material.field_151573_f)
                .func_200943_b(3.0F)
                .func_200947_a(SoundType.field_185852_e)
                .func_226896_b_());
        // Starts unpowered and facing NORTH; both properties must be in the state builder for this
        // to work.
        func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(POWERED, false));
    }

    /**
     * Flag 3 sends the change to clients; the neighbours are told so redstone and antlines see it.
     */
    public static void setPowered(World world, BlockPos pos, boolean powered) {
        // The current state is read first so FACING is kept when only POWERED changes.
        BlockState state = world.func_180495_p(pos);
        world.func_180501_a(pos, state.func_206870_a(POWERED, powered), 3);
        // The block itself is unchanged, so neighbours are notified with the same block as before.
        world.func_195593_d(pos, state.func_177230_c());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, POWERED);
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Faces back toward whoever placed it, as the pellet emitter does.
        return this.func_176223_P().func_206870_a(FACING, context.func_196010_d().func_176734_d());
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        // Antlines are active exactly when the redstone output is 15.
        return state.func_177229_b(POWERED);
    }

    @Override
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        // Every side but the catching face.
        return direction != state.func_177229_b(FACING);
    }

    @Override
    public Direction getHorsedOn(BlockState state) {
        return state.func_177229_b(FACING).func_176734_d();
    }

    @Deprecated
    public boolean func_149744_f(BlockState state) {
        // Reports that the block can give redstone power, so neighbours ask the two methods below.
        return true;
    }

    @Deprecated
    public int func_180656_a(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        // Same strength on every side: 15 while POWERED, 0 otherwise; the side and position are
        // not used.
        return blockState.func_177229_b(POWERED) ? 15 : 0;
    }

    @Deprecated
    public int func_176211_b(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        // Strong power equals weak power, so a solid block next to the catcher is powered through
        // as well.
        return this.func_180656_a(blockState, blockAccess, pos, side);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Built directly; the tile's constructor still fetches its type from
        // ModTileEntities.CATCHER.
        return new CatcherTileEntity();
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        // No baked block model; the whole block is drawn by its tile entity renderer.
        return BlockRenderType.ENTITYBLOCK_ANIMATED;
    }
}
