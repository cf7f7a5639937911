/*
 * A thin wall-mounted sign whose state holds a horizontal facing and a sign type from 0 to 6.
 * Placement takes the facing from the clicked side and returns null for floors and ceilings. The
 * support check requires a solid face on the block behind, and the neighbour update removes the
 * sign once that support fails. A wrench cycles the type, and the shape method returns a 12-by-12
 * pixel plate, one pixel thick, against the supporting side.
 */
package ua.renbedor.portalmodadditions.block;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

public class ChamberIconBlock extends HorizontalBlock {

    // field_185512_D - это стандартное свойство Direction (NORTH, SOUTH, EAST, WEST)
    
    // Тип текстуры: 0..6
    public static final IntegerProperty SIGN_TYPE = IntegerProperty.func_177719_a("sign_type", 0, 6);

    // Хитбоксы
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(2, 0, 15, 14, 12, 16);
    /**
     * Each plate hugs the side opposite its facing. For example, SHAPE_NORTH lies at z 15 to 16,
     * the south edge where the supporting wall is; SOUTH, EAST and WEST follow the same rule.
     */
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(2, 0, 0, 14, 12, 1);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0, 0, 2, 1, 12, 14);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(15, 0, 2, 16, 12, 14);

    public ChamberIconBlock(AbstractBlock.Properties properties) {
        // Properties come from the caller; the default state is NORTH with type 0, and both
        // properties must be registered in func_206840_a.
        super(properties);
        // По умолчанию смотрим на Север и тип 0
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(HorizontalBlock.field_185512_D, Direction.NORTH)
                .func_206870_a(SIGN_TYPE, 0));
    }

    // При установке: блок смотрит в сторону грани, по которой кликнули
    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The clicked face points out of the wall, so the sign faces away from the block it sits
        // on; for example, clicking a wall's east face gives EAST.
        Direction face = context.func_196000_l();
        // Если ставим на стену, то направление стены.
        if (face != Direction.UP && face != Direction.DOWN) {
            return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, face);
        }
        // Возвращаем null, чтобы нельзя было ставить на пол/потолок
        return null; 
    }

    // ПРОВЕРКА ПОДДЕРЖКИ: нужен блок ПОЗАДИ (в противоположную от взгляда сторону)
    @Override
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        Direction direction = state.func_177229_b(HorizontalBlock.field_185512_D);
        // Ищем блок позади: направление обратное тому, куда смотрит
        BlockPos posBehind = pos.func_177972_a(direction.func_176734_d()); 
        // Tests the face of the block behind that points toward the sign; for example, facing
        // NORTH checks the north face of the block to the south.
        return world.func_180495_p(posBehind).func_224755_d(world, posBehind, direction);
    }

    // Опора позади пропала: знак исчезает
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) {
        // Only an update from the side behind can remove the sign, and only if support then fails;
        // the sign becomes the default state of Blocks.field_150350_a. Updates from other sides go
        // to the parent.
        return facing == state.func_177229_b(HorizontalBlock.field_185512_D).func_176734_d() && !state.func_196955_c(world, pos)
                ? Blocks.field_150350_a.func_176223_P() : super.func_196271_a(state, facing, facingState, world, pos, facingPos);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The default branch covers NORTH; the facing only ever holds the four horizontal values.
        switch (state.func_177229_b(HorizontalBlock.field_185512_D)) {
            case SOUTH: return SHAPE_SOUTH;
            case EAST:  return SHAPE_EAST;
            case WEST:  return SHAPE_WEST;
            default:    return SHAPE_NORTH;
        }
    }

    // ИНТЕРАКТИВНОСТЬ: ключ переключает тип знака
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        Item item = player.func_184586_b(hand).func_77973_b();
        
        // Проверка на наш ключ
        if (item.getRegistryName() != null && item.getRegistryName().toString().equals("portalmod:wrench")) {
            if (!world.field_72995_K) {
                int currentType = state.func_177229_b(SIGN_TYPE);
                // Зацикливаем перебор: 0->1->2...->6->0
                int nextType = (currentType + 1) % 7;
                
                // The modulus 7 must equal the count of SIGN_TYPE values 0 to 6; for example, 5
                // becomes 6 and 6 wraps to 0. A larger modulus would produce a value the property
                // rejects.
                world.func_180501_a(pos, state.func_206870_a(SIGN_TYPE, nextType), 3);
            }
            // Returned on both sides whenever the wrench is held, though only the branch where
            // world.field_72995_K is false writes the state.
            return ActionResultType.SUCCESS; // Успешное нажатие
        }
        
        return ActionResultType.PASS;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Both properties are registered because the constructor and the handlers set them.
        builder.func_206894_a(HorizontalBlock.field_185512_D, SIGN_TYPE);
    }
}
