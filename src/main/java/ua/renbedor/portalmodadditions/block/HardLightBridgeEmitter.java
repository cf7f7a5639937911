/*
 * Defines a directional emitter block whose state holds a single FACING value, taken at placement
 * from the clicked face, and which always carries a tile entity of the HARDLIGHTBRIDGEMITTER type.
 * FACING has to be added in the state builder, or the constructor's default state could not set
 * it.
 */
package ua.renbedor.portalmodadditions.block;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.world.IBlockReader;

import ua.renbedor.portalmodadditions.init.ModTileEntities;

/**
 * Emitter of a hard light bridge; its HardLightBridgeTile lays the bridge segments along FACING.
 */
public class HardLightBridgeEmitter extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;

    public HardLightBridgeEmitter() {
        super(Properties.func_200945_a(Material.field_151573_f)
                .func_200943_b(3.5F)
                .func_200947_a(SoundType.field_185852_e)
                .func_226896_b_());
        // Default state is NORTH, used until placement supplies the real direction.
        func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The bridge leaves from the clicked face, away from the block the emitter is placed on.
        return this.func_176223_P().func_206870_a(FACING, context.func_196000_l());
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Always true, so every emitter gets the tile below.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Builds a fresh tile through the registered type's factory; this only works once the tile
        // entity registry has been filled, which happens before any block can be placed.
        return ModTileEntities.HARDLIGHTBRIDGEMITTER.get().func_200968_a();
    }
}
