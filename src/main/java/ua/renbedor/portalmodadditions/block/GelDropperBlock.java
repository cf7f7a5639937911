/*
 * Defines a 2×2×2 structure whose eight cells all use this block type and are told apart by CORNER
 * and HALF. The lower UP_LEFT cell is the main cell, and it alone holds a GelDropperTileEntity.
 * getMainPosition maps any cell back to that main cell, and getConnectedPositions and
 * getOtherParts expand from it. Placement checks, gel changes and removal therefore all act on the
 * same eight positions. Right-clicking any cell with a recognized item sets GEL_TYPE on every cell
 * and on the tile entity, and removing one cell destroys the rest.
 */
package ua.renbedor.portalmodadditions.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.ModList;
import net.portalmod.common.blocks.MultiBlock;
import net.portalmod.common.sorted.button.QuadBlockCorner;

import ua.renbedor.portalmodadditions.tileentity.GelDropperTileEntity;

public class GelDropperBlock extends MultiBlock {
    /**
     * Gives a cell's x/z place in the 2×2 footprint, as offsets (x, z) from the main cell: UP_LEFT
     * (0,0), UP_RIGHT (1,0), DOWN_LEFT (0,1), DOWN_RIGHT (1,1). getOtherParts and getMainPosition
     * both rely on this mapping.
     */
    public static final EnumProperty<QuadBlockCorner> CORNER = EnumProperty.func_177709_a("corner", QuadBlockCorner.class);
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;
    /**
     * Values are chosen in func_225533_a_: 0 conversion gel, 1 repulsion, 2 propulsion, 3 reverse
     * conversion, 4 water bucket. The click handler writes the same value to every cell.
     */
    public static final IntegerProperty GEL_TYPE = IntegerProperty.func_177719_a("gel_type", 0, 4);
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;

    public GelDropperBlock() {
        // Light level follows POWERED: 15 when set, 0 otherwise.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.0F).func_200947_a(SoundType.field_185851_d).func_226896_b_().func_235838_a_((state) -> {
            return state.func_177229_b(POWERED) ? 15 : 0;
        }));
        this.func_180632_j(field_176227_L.func_177621_b()
                .func_206870_a(CORNER, QuadBlockCorner.UP_LEFT)
                .func_206870_a(HALF, DoubleBlockHalf.UPPER)
                .func_206870_a(GEL_TYPE, 0)
                .func_206870_a(POWERED, false));
    }

    /**
     * Returns three boxes per corner and half, in pixel units (0 to 16 per block). Lower cells
     * fill only y 8 to 16, while upper cells reach down to y 0, so the body spans the top one and
     * a half blocks. Some boxes run 0.025 past the cell edge. A state matching none of the eight
     * branches falls through to a full cube.
     */
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        QuadBlockCorner corner = state.func_177229_b(CORNER);
        boolean isLower = state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;
        if (isLower) {
            if (corner == QuadBlockCorner.DOWN_LEFT) {
                return VoxelShapes.func_216384_a(Block.func_208617_a(9.975, 8.0, -0.025, 16.025, 13.0, 6.025),
                        Block.func_208617_a(4.0, 8.0, 0.0, 16.0, 13.0, 12.0),
                        Block.func_208617_a(6.0, 13.0, 0.0, 16.0, 16.0, 10.0));
            }
            if (corner == QuadBlockCorner.DOWN_RIGHT) {
                return VoxelShapes.func_216384_a(Block.func_208617_a(0.0, 13.0, 0.0, 10.0, 16.0, 10.0),
                        Block.func_208617_a(-0.025, 8.0, -0.025, 6.025, 13.0, 6.025),
                        Block.func_208617_a(0.0, 8.0, 0.0, 12.0, 13.0, 12.0));
            }
            if (corner == QuadBlockCorner.UP_LEFT) {
                return VoxelShapes.func_216384_a(Block.func_208617_a(9.975, 8.0, 9.975, 16.025, 13.0, 16.025),
                        Block.func_208617_a(4.0, 8.0, 4.0, 16.0, 13.0, 16.0),
                        Block.func_208617_a(6.0, 13.0, 6.0, 16.0, 16.0, 16.0));
            }
            if (corner == QuadBlockCorner.UP_RIGHT) {
                return VoxelShapes.func_216384_a(Block.func_208617_a(0.0, 13.0, 6.0, 10.0, 16.0, 16.0),
                        Block.func_208617_a(-0.025, 8.0, 9.975, 6.025, 13.0, 16.025),
                        Block.func_208617_a(0.0, 8.0, 4.0, 12.0, 13.0, 16.0));
            }
        } else {
            if (corner == QuadBlockCorner.UP_LEFT) {
                return VoxelShapes.func_216384_a(Block.func_208617_a(0.0, 10.0, 12.0, 6.0, 16.0, 16.0),
                        Block.func_208617_a(4.0, 1.0, 4.0, 16.0, 7.0, 16.0),
                        Block.func_208617_a(6.0, 0.0, 6.0, 16.0, 16.0, 16.0));
            }
            if (corner == QuadBlockCorner.UP_RIGHT) {
                return VoxelShapes.func_216384_a(Block.func_208617_a(10.0, 10.0, 14.0, 14.0, 14.0, 16.0),
                        Block.func_208617_a(0.0, 1.0, 4.0, 12.0, 7.0, 16.0),
                        Block.func_208617_a(0.0, 0.0, 6.0, 10.0, 16.0, 16.0));
            }
            if (corner == QuadBlockCorner.DOWN_LEFT) {
                return VoxelShapes.func_216384_a(Block.func_208617_a(6.0, 0.0, 0.0, 16.0, 16.0, 10.0),
                        Block.func_208617_a(4.0, 1.0, 0.0, 16.0, 7.0, 12.0),
                        Block.func_208617_a(0.0, 10.0, 0.0, 6.0, 16.0, 3.0));
            }
            if (corner == QuadBlockCorner.DOWN_RIGHT) {
                return VoxelShapes.func_216384_a(Block.func_208617_a(0.0, 0.0, 0.0, 10.0, 16.0, 10.0),
                        Block.func_208617_a(0.0, 1.0, 0.0, 12.0, 7.0, 12.0),
                        Block.func_208617_a(10.0, 10.0, 0.0, 14.0, 14.0, 2.0));
            }
        }

        return VoxelShapes.func_197868_b();
    }

    /**
     * Collision reuses the outline, so entities collide with exactly the selectable boxes.
     */
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return this.func_220053_a(state, world, pos, context);
    }

    /**
     * Sky light passes through and opacity is 0, which suits the partial shapes.
     */
    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
        return true;
    }

    public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
        return 0;
    }

    /**
     * Turns a recognized held item into a gel type and applies it to the whole structure. Unknown
     * items, an empty hand or an item without a registry name return PASS, so normal item use goes
     * ahead.
     */
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack heldItem = player.func_184586_b(hand);
        if (heldItem.func_190926_b()) {
            return ActionResultType.PASS;
        } else {
            ResourceLocation registryName = heldItem.func_77973_b().getRegistryName();
            if (registryName == null) {
                return ActionResultType.PASS;
            }

            // -1 marks an unrecognized item; the two conversion gel ids both give 0.
            int targetGelType = -1;
            String itemStr = registryName.toString();
            if (!itemStr.equals("portalmodadditions:conversion_gel") && !itemStr.equals("portalmod_mod:conversion_gel")) {
                if (itemStr.equals("portalmod:repulsion_gel")) {
                    targetGelType = 1;
                } else if (itemStr.equals("portalmod:propulsion_gel")) {
                    targetGelType = 2;
                } else if (itemStr.equals("minecraft:water_bucket")) {
                    targetGelType = 4;
                } else if (ModList.get().isLoaded("portalmod_mod")
                        && itemStr.equals("portalmod_mod:reverse_conversion_gel")) {
                    targetGelType = 3;
                }
            } else {
                targetGelType = 0;
            }

            if (targetGelType == -1) {
                return ActionResultType.PASS;
            } else if (world.field_72995_K) {
                return ActionResultType.SUCCESS;
            } else {
                // If the main cell is no longer this block, for example after part of the
                // structure was removed, nothing is changed and the click passes.
                BlockPos mainPos = this.getMainPosition(state, pos);
                BlockState mainState = world.func_180495_p(mainPos);
                if (mainState.func_203425_a(this)) {
                    // Flag 3 notifies neighbours and sends the new state to clients.
                    world.func_180501_a(mainPos, mainState.func_206870_a(GEL_TYPE, targetGelType), 3);

                    // The main cell was already updated, so it is skipped. Each other cell is
                    // checked before writing, because some may be missing.
                    for (BlockPos connectedPos : this.getConnectedPositions(state, pos)) {
                        if (!connectedPos.equals(mainPos)) {
                            BlockState partState = world.func_180495_p(connectedPos);
                            if (partState.func_203425_a(this)) {
                                world.func_180501_a(connectedPos, partState.func_206870_a(GEL_TYPE, targetGelType), 3);
                            }
                        }
                    }

                    // Keeps the tile entity's gel type in step with the block states.
                    TileEntity tileentity = world.func_175625_s(mainPos);
                    if (tileentity instanceof GelDropperTileEntity) {
                        ((GelDropperTileEntity) tileentity).setGelType(targetGelType);
                    }

                    // Outside creative mode one item is used up and a new Items.field_151133_ar
                    // stack is given back. It goes into the hand if the stack emptied (such as a
                    // single water bucket), otherwise into the inventory, and it is dropped when
                    // the inventory cannot take it.
                    if (!player.func_184812_l_()) {
                        heldItem.func_190918_g(1);
                        if (heldItem.func_190926_b()) {
                            player.func_184611_a(hand, new ItemStack(Items.field_151133_ar));
                        } else if (!player.field_71071_by.func_70441_a(new ItemStack(Items.field_151133_ar))) {
                            player.func_71019_a(new ItemStack(Items.field_151133_ar), false);
                        }
                    }

                    return ActionResultType.CONSUME;
                } else {
                    return ActionResultType.PASS;
                }
            }
        }
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block type actually changes. State-only updates such as GEL_TYPE or
        // POWERED keep the block and must not tear the structure down.
        if (!state.func_203425_a(newState.func_177230_c())) {
            for (BlockPos connectedPos : this.getConnectedPositions(state, pos)) {
                if (world.func_180495_p(connectedPos).func_203425_a(this)) {
                    // Removes cells without drops. Each removal runs this method again for that
                    // cell, and the same check skips cells already gone, so the cascade ends.
                    world.func_175655_b(connectedPos, false);
                }
            }

            super.func_196243_a(state, world, pos, newState, isMoving);
        }

    }

    /**
     * Inverse of the getOtherParts mapping. RIGHT corners step x by -1, DOWN corners step z by -1,
     * and UPPER steps y by -1. Example: UP_RIGHT UPPER at (10,65,20) gives (9,64,20).
     */
    public BlockPos getMainPosition(BlockState state, BlockPos pos) {
        QuadBlockCorner corner = state.func_177229_b(CORNER);
        int xOffset = corner != QuadBlockCorner.UP_RIGHT && corner != QuadBlockCorner.DOWN_RIGHT ? 0 : -1;
        int zOffset = corner != QuadBlockCorner.DOWN_LEFT && corner != QuadBlockCorner.DOWN_RIGHT ? 0 : -1;
        int yOffset = state.func_177229_b(HALF) == DoubleBlockHalf.UPPER ? -1 : 0;
        return pos.func_177982_a(xOffset, yOffset, zOffset);
    }

    /**
     * Lists all eight cells, including pos and the main cell, in y, then x, then z order. The
     * result depends only on CORNER and HALF, not on what is in the world.
     */
    public List<BlockPos> getConnectedPositions(BlockState state, BlockPos pos) {
        List<BlockPos> positions = new ArrayList<>();
        BlockPos mainPos = this.getMainPosition(state, pos);

        for (int y = 0; y <= 1; ++y) {
            for (int x = 0; x <= 1; ++x) {
                for (int z = 0; z <= 1; ++z) {
                    positions.add(mainPos.func_177982_a(x, y, z));
                }
            }
        }

        return positions;
    }

    /**
     * Builds the states of the seven cells other than pos. Each comes from the default state with
     * the corner and half matching its offset, and GEL_TYPE and POWERED are copied from the given
     * state so every part agrees.
     */
    public Map<BlockPos, BlockState> getOtherParts(BlockState state, BlockPos pos) {
        Map<BlockPos, BlockState> map = new HashMap<>();
        BlockPos mainPos = this.getMainPosition(state, pos);

        for (int y = 0; y <= 1; ++y) {
            DoubleBlockHalf half = y == 0 ? DoubleBlockHalf.LOWER : DoubleBlockHalf.UPPER;

            for (int x = 0; x <= 1; ++x) {
                for (int z = 0; z <= 1; ++z) {
                    BlockPos partPos = mainPos.func_177982_a(x, y, z);
                    if (!partPos.equals(pos)) {
                        QuadBlockCorner corner;
                        if (x == 0 && z == 0) {
                            corner = QuadBlockCorner.UP_LEFT;
                        } else if (x == 1 && z == 0) {
                            corner = QuadBlockCorner.UP_RIGHT;
                        } else if (x == 0 && z == 1) {
                            corner = QuadBlockCorner.DOWN_LEFT;
                        } else {
                            corner = QuadBlockCorner.DOWN_RIGHT;
                        }

                        BlockState partState = this.func_176223_P()
                                .func_206870_a(CORNER, corner)
                                .func_206870_a(HALF, half)
                                .func_206870_a(GEL_TYPE, state.func_177229_b(GEL_TYPE))
                                .func_206870_a(POWERED, state.func_177229_b(POWERED));
                        map.put(partPos, partState);
                    }
                }
            }
        }

        return map;
    }

    /**
     * Any two states of this block count as the same part, whatever their properties.
     */
    public boolean isSamePart(BlockState one, BlockState two) {
        return one.func_177230_c() == this && two.func_177230_c() == this;
    }

    /**
     * Writes the main cell's starting values, GEL_TYPE 0 and POWERED false, into the given map.
     */
    public void addMainBlockProperties(Map<Property<?>, Comparable<?>> m) {
        m.put(GEL_TYPE, 0);
        m.put(POWERED, false);
    }

    /**
     * Every one of the eight cells must be replaceable, otherwise placement is refused with null.
     * When the clicked face is DOWN the box grows downward, e.g. base y 64 checks 64 and 63.
     */
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos basePos = context.func_195995_a();
        World world = context.func_195991_k();
        Direction face = context.func_196000_l();
        int yModifier = face == Direction.DOWN ? -1 : 1;

        for (int y = 0; y <= 1; ++y) {
            for (int x = 0; x <= 1; ++x) {
                for (int z = 0; z <= 1; ++z) {
                    BlockPos checkPos = basePos.func_177982_a(x, y * yModifier, z);
                    if (!world.func_180495_p(checkPos).func_196953_a(context)) {
                        return null;
                    }
                }
            }
        }

        // The placed cell is always UP_LEFT. Placed from below it is the upper half, so
        // getMainPosition puts the main cell one lower, matching the region just checked.
        if (face == Direction.DOWN) {
            return this.func_176223_P().func_206870_a(CORNER, QuadBlockCorner.UP_LEFT).func_206870_a(HALF, DoubleBlockHalf.UPPER);
        } else {
            return this.func_176223_P().func_206870_a(CORNER, QuadBlockCorner.UP_LEFT).func_206870_a(HALF, DoubleBlockHalf.LOWER);
        }
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(CORNER, HALF, GEL_TYPE, POWERED);
    }

    /**
     * Only the main cell gets a tile entity, and getMainPosition resolves every cell to this one.
     */
    public boolean hasTileEntity(BlockState state) {
        return state.func_177229_b(CORNER) == QuadBlockCorner.UP_LEFT && state.func_177229_b(HALF) == DoubleBlockHalf.LOWER;
    }

    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return this.hasTileEntity(state) ? new GelDropperTileEntity() : null;
    }
}
