/*
 * A rail-like block that entities can walk through; its state holds a shape, a horizontal facing,
 * a powered flag and a mode, and all four are registered together in the state builder at the end.
 * Holding a wrench-type item triggers the interaction handler. On the branch guarded by
 * !world.field_72995_K, the handler cycles the shape or toggles the mode and writes the new state
 * back. The shape method rebuilds a core column plus arm bars from shape and facing on every call,
 * while the collision method always returns an empty shape.
 */
package ua.renbedor.portalmodadditions.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class BlockCoreRail extends Block {
    /**
     * Current arm layout; the interaction handler cycles it and the shape method reads it.
     */
    public static final EnumProperty<RailShape> SHAPE = EnumProperty.func_177709_a("shape", RailShape.class);
    /**
     * Horizontal facing set at placement; it decides which arms STRAIGHT, TURN, T_SHAPE and
     * DEAD_END produce.
     */
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    /**
     * Toggled between NORMAL and PASSIVE by the interaction handler when func_225608_bj_ is true.
     */
    public static final EnumProperty<RailMode> MODE = EnumProperty.func_177709_a("mode", RailMode.class);

    public BlockCoreRail() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(2.0F).func_200942_a().func_226896_b_());
        // Default state is STRAIGHT, NORTH, powered, NORMAL; each property set here must also be
        // registered in func_206840_a, or building the state fails.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(SHAPE, BlockCoreRail.RailShape.STRAIGHT).func_206870_a(FACING, Direction.NORTH).func_206870_a(POWERED, true).func_206870_a(MODE, BlockCoreRail.RailMode.NORMAL));
    }

    // Интерактивность (ключ: с Shift меняет режим, без Shift — форму)
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack stack = player.func_184586_b(hand);
        // The item qualifies if the stack is non-empty, its registry namespace is exactly
        // portalmod, and its path merely contains wrench, so more than one item can match;
        // anything else falls through to PASS.
        if (!stack.func_190926_b() && stack.func_77973_b().getRegistryName().func_110624_b().equals("portalmod") && stack.func_77973_b().getRegistryName().func_110623_a().contains("wrench")) {
            // State changes and the sound happen only when world.field_72995_K is false, but
            // SUCCESS is returned on both branches whenever a matching item is held.
            if (!world.field_72995_K) {
                if (player.func_225608_bj_()) {
                    RailMode currentMode = state.func_177229_b(MODE);
                    // There are two modes, so this is a toggle: NORMAL becomes PASSIVE and
                    // anything else becomes NORMAL.
                    RailMode nextMode = currentMode == RailMode.NORMAL ? RailMode.PASSIVE : RailMode.NORMAL;
                    world.func_180501_a(pos, state.func_206870_a(MODE, nextMode), 3);
                } else {
                    RailShape currentShape = state.func_177229_b(SHAPE);
                    RailShape nextShape;
                    // The cycle order is written out here and differs from the enum's declaration
                    // order (STRAIGHT, FOUR_WAY, DEAD_END, TURN, T_SHAPE). For example, TURN goes
                    // to T_SHAPE, and DEAD_END wraps back to STRAIGHT.
                    switch (currentShape) {
                        case STRAIGHT:
                            nextShape = BlockCoreRail.RailShape.TURN;
                            break;
                        case TURN:
                            nextShape = BlockCoreRail.RailShape.T_SHAPE;
                            break;
                        case T_SHAPE:
                            nextShape = BlockCoreRail.RailShape.FOUR_WAY;
                            break;
                        case FOUR_WAY:
                            nextShape = BlockCoreRail.RailShape.DEAD_END;
                            break;
                        case DEAD_END:
                            nextShape = BlockCoreRail.RailShape.STRAIGHT;
                            break;
                        // Reached only by a RailShape constant with no case here; such a shape
                        // resets to STRAIGHT.
                        default:
                            nextShape = BlockCoreRail.RailShape.STRAIGHT;
                            break;
                    }
                    world.func_180501_a(pos, state.func_206870_a(SHAPE, nextShape), 3);
                }
                // The sound plays at pitch 1.5 with a null player argument, after either kind of
                // change.
                world.func_184133_a(null, pos, SoundEvents.field_187617_cK, SoundCategory.BLOCKS, 1.0F, 1.5F);
            }
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Facing is the opposite of context.func_195992_f(). SHAPE, POWERED and MODE keep their
        // defaults, so every placed rail starts STRAIGHT and NORMAL.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    // Геометрия
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The shape is rebuilt from the current state on every call; nothing is cached.
        RailShape shape = state.func_177229_b(SHAPE);
        Direction facing = state.func_177229_b(FACING);
        
        // Размеры частей
        // Стержень: от y=6 до y=16
        VoxelShape core = Block.func_208617_a(7, 6, 7, 9, 16, 9);
        
        // Ветки: от y=6 до y=8 (2 ноды ширина)
        VoxelShape north = Block.func_208617_a(7, 6, 0, 9, 8, 7);
        // Each arm is a 2-by-2 pixel bar running from the core to one block edge. For example,
        // south spans z 9 to 16 next to the core's z 7 to 9, and north and west mirror this from 0
        // to 7.
        VoxelShape south = Block.func_208617_a(7, 6, 9, 9, 8, 16);
        VoxelShape east = Block.func_208617_a(9, 6, 7, 16, 8, 9);
        VoxelShape west = Block.func_208617_a(0, 6, 7, 7, 8, 9);

        switch (shape) {
            case STRAIGHT:
                // NORTH or SOUTH facing (Z axis) gives the north-south bar; EAST or WEST gives the
                // east-west bar.
                return facing.func_176740_k() == Direction.Axis.Z ? VoxelShapes.func_216384_a(core, north, south) : VoxelShapes.func_216384_a(core, east, west);
            case TURN:
                // The arms sit on the side opposite the facing plus one neighbouring side. For
                // example, NORTH gives south and east, and EAST gives west and south; WEST falls
                // to the last else.
                if (facing == Direction.NORTH) return VoxelShapes.func_216384_a(core, south, east);
                else if (facing == Direction.SOUTH) return VoxelShapes.func_216384_a(core, north, west);
                else if (facing == Direction.EAST) return VoxelShapes.func_216384_a(core, west, south);
                else return VoxelShapes.func_216384_a(core, east, north);
            case T_SHAPE:
                // The arm on the facing side is the one left out; for example, facing EAST keeps
                // the west, north and south arms.
                if (facing == Direction.NORTH) return VoxelShapes.func_216384_a(core, south, east, west);
                else if (facing == Direction.SOUTH) return VoxelShapes.func_216384_a(core, north, east, west);
                else if (facing == Direction.EAST) return VoxelShapes.func_216384_a(core, west, north, south);
                else return VoxelShapes.func_216384_a(core, east, north, south);
            case FOUR_WAY:
                return VoxelShapes.func_216384_a(core, north, south, east, west);
            case DEAD_END:
                // A single arm opposite the facing; for example, NORTH gives only the south arm.
                if (facing == Direction.NORTH) return VoxelShapes.func_197872_a(core, south);
                else if (facing == Direction.SOUTH) return VoxelShapes.func_197872_a(core, north);
                else if (facing == Direction.EAST) return VoxelShapes.func_197872_a(core, west);
                else return VoxelShapes.func_197872_a(core, east);
            default:
                // The core column alone, reached only by a RailShape constant with no case above.
                return core;
        }
    }

    // ПРОХОДИМОСТЬ (Коллизия)
    // Возвращаем пустую форму, чтобы можно было проходить сквозь блок
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The shape is empty for every state, so shape and facing only affect the method above,
        // never movement through the block.
        return VoxelShapes.func_197880_a(); // EMPTY
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All four properties are listed here because the constructor's default state and the
        // handler's writes set them.
        builder.func_206894_a(SHAPE, FACING, POWERED, MODE);
    }

    /**
     * Each constant's string is what func_176610_l returns; the toggle in the handler assumes only
     * these two constants exist.
     */
    public static enum RailMode implements IStringSerializable {
        NORMAL("normal"), 
        PASSIVE("passive");

        private final String name;
        RailMode(String name) { this.name = name; }
        public String func_176610_l() { return this.name; }
    }

    /**
     * The declaration order here does not drive the wrench cycle; the switch in the handler fixes
     * that order.
     */
    public static enum RailShape implements IStringSerializable {
        STRAIGHT("straight"),
        FOUR_WAY("four_way"),
        DEAD_END("dead_end"),
        TURN("turn"),
        T_SHAPE("t_shape");

        private final String name;
        RailShape(String nameIn) { this.name = nameIn; }
        public String func_176610_l() { return this.name; }
    }
}
