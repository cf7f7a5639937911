/*
 * Defines a directional block that owns an EmitterTileEntity and forwards world events to it. The
 * placement method sets FACING from the placing context, and the antline methods read FACING back,
 * so FACING is the only state this block keeps. Neighbour updates call onPowered on the tile
 * entity while the position reads as powered. The hook that receives an oldState calls the tile
 * entity's func_73660_a once. Both hooks do nothing when world.field_72995_K is set.
 */
package ua.renbedor.portalmodadditions.block;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.AntlineConnector;

import ua.renbedor.portalmodadditions.tileentity.EmitterTileEntity;

public class PelletEmitterBlock extends Block implements AntlineConnector {

    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;

    public PelletEmitterBlock() {
        super(Properties.func_200945_a(Material.field_151573_f)
                .func_200943_b(3.0F)
                .func_200947_a(SoundType.field_185852_e)
                .func_226896_b_());
        // The default state starts at NORTH; the placement method replaces it with a direction
        // taken from the context.
        func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        // Antlines may join from every side except the one FACING points to.
        return direction != state.func_177229_b(FACING);
    }

    @Override
    public Direction getHorsedOn(BlockState state) {
        return state.func_177229_b(FACING).func_176734_d();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // FACING is func_176734_d of the context's direction, so it comes from how the item was
        // used rather than from the clicked face.
        return this.func_176223_P().func_206870_a(FACING, context.func_196010_d().func_176734_d());
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Pairs with createTileEntity, which builds a new EmitterTileEntity for each placed block.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new EmitterTileEntity();
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) {
            boolean isPowered = world.func_175640_z(pos);
            // This runs on every neighbour update while power stays on, not only when power first
            // arrives, so onPowered can be called many times.
            if (isPowered) {
                TileEntity te = world.func_175625_s(pos);
                // The instanceof check also skips the call when no tile entity is present at pos.
                if (te instanceof EmitterTileEntity) ((EmitterTileEntity) te).onPowered();
            }
        }
    }
    @Override
    public BlockRenderType func_149645_b(BlockState state) { return BlockRenderType.ENTITYBLOCK_ANIMATED;
    }
    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof EmitterTileEntity) ((EmitterTileEntity) te).func_73660_a();
        }
    }
}
