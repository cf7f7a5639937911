/*
 * A thin coating on one face of a supporting block, with a six-way facing taken from the clicked
 * face. Its collision is empty and its shape is a one-pixel slab on the support side. The support
 * check requires a solid face on the block behind and rejects other gel blocks; every neighbour
 * update re-runs that check and removes the gel when it fails. Neighbouring gels hide the faces
 * between them.
 */
package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;

import ua.renbedor.portalmodadditions.init.ModTags;

public class ConversionGelBlock extends Block {
    /**
     * The facing points away from the support; the default UP is a gel lying on a floor.
     */
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H; 

    public ConversionGelBlock(AbstractBlock.Properties properties) {
        // Three calls are chained onto the caller's properties, so every instance gets them
        // whatever is passed in.
        super(properties.func_200942_a() 
                .func_226896_b_() 
                .func_208770_d());
        
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.UP));
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // The collision shape is empty for all facings, so only the shape below depends on FACING.
        return VoxelShapes.func_197880_a(); // EMPTY
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The slab sits against the support: UP gives y 0 to 1 on the floor, DOWN gives y 15 to 16
        // under a ceiling, NORTH gives z 15 to 16, and EAST gives x 0 to 1.
        switch (state.func_177229_b(FACING)) {
            case UP:
                return Block.func_208617_a(0, 0, 0, 16, 1, 16);
            case DOWN:
                return Block.func_208617_a(0, 15, 0, 16, 16, 16);
            case NORTH:
                return Block.func_208617_a(0, 0, 15, 16, 16, 16);
            case SOUTH:
                return Block.func_208617_a(0, 0, 0, 16, 16, 1);
            case WEST:
                return Block.func_208617_a(15, 0, 0, 16, 16, 16);
            case EAST:
                return Block.func_208617_a(0, 0, 0, 1, 16, 16);
            default:
                // All six directions have cases above; this branch repeats UP.
                return Block.func_208617_a(0, 0, 0, 16, 1, 16);
        }
    }

    // Проверка поддержки
    @Override
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        Direction direction = state.func_177229_b(FACING);
        // The support is one step opposite the facing; for example, UP looks at the block below
        // and tests that block's UP face.
        BlockPos supportPos = pos.func_177972_a(direction.func_176734_d());
        BlockState supportState = world.func_180495_p(supportPos);
        
        // Крепиться к другому гелю нельзя, нужна прочная сторона опоры
        return !(supportState.func_177230_c() instanceof ConversionGelBlock)
                && supportState.func_224755_d(world, supportPos, direction);
    }

    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // Если опоры больше нет, блок исчезает
        if (!state.func_196955_c(world, currentPos)) {
             return Blocks.field_150350_a.func_176223_P();
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The clicked face becomes the facing directly, including UP and DOWN, so this method
        // never returns null.
        return this.func_176223_P().func_206870_a(FACING, context.func_196000_l());
    }

    // Скрытие граней между соседними гелями
    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacentBlockState, Direction side) {
        // The checks run in order: the same block first, then any block in ModTags.Blocks.GEL,
        // then the parent's rule.
        if (adjacentBlockState.func_203425_a(this)) return true;
        return adjacentBlockState.func_235714_a_(ModTags.Blocks.GEL) || super.func_200122_a(state, adjacentBlockState, side);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }
}
