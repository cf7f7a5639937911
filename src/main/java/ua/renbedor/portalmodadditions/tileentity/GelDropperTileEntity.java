/*
 * A server-side block entity for a gel dropper whose position is resolved to a main position
 * through GelDropperBlock. Each tick it decides whether spawning is allowed. That comes from the
 * indicators around the main position, or from the powered flag when there are no indicators and
 * the block receives redstone. While spawning is allowed, it launches a GelBallEntity downward
 * every fourth tick. The gel type, powered flag and last activity are saved to NBT, and the same
 * tag is sent to clients as the update packet.
 */
package ua.renbedor.portalmodadditions.tileentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.indicator.IndicatorActivated;
import net.portalmod.common.sorted.antline.indicator.IndicatorInfo;

import ua.renbedor.portalmodadditions.block.GelDropperBlock;
import ua.renbedor.portalmodadditions.entity.GelBallEntity;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

public class GelDropperTileEntity extends TileEntity implements ITickableTileEntity, IndicatorActivated {
    /**
     * Passed unchanged to every GelBallEntity this dropper spawns; changed only through setGelType
     * or loaded NBT.
     */
    private int gelType = 0;
    /**
     * Set from outside through setPowered. It is consulted only when there are no indicators and
     * the block receives redstone. It is saved under the key "activated".
     */
    private boolean powered = false;
    /**
     * Counts consecutive ticks on which spawning was allowed; it is reset after each spawn and on
     * any tick where spawning is not allowed.
     */
    private int timer = 0;
    /**
     * The activity result of the latest tick, saved under the key "Powered".
     */
    public boolean wasActive = false;

    public GelDropperTileEntity() {
        super(ModTileEntities.GEL_DROPPER.get());
    }

    @Override
    public void func_73660_a() {
        // Gel is spawned only on the server, and only once the block entity has a world.
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return;
        }

        BlockState blockState = this.func_195044_w();
        if (!(blockState.func_177230_c() instanceof GelDropperBlock)) return;

        GelDropperBlock dropperBlock = (GelDropperBlock) blockState.func_177230_c();
        // Indicators are looked up around the main position returned by the block, not around this
        // tile's own position.
        BlockPos mainPos = dropperBlock.getMainPosition(blockState, this.field_174879_c);
        BlockState mainState = this.field_145850_b.func_180495_p(mainPos);

        IndicatorInfo indicatorInfo = checkIndicators(mainState, this.field_145850_b, mainPos);
        boolean active = !indicatorInfo.hasIndicators || indicatorInfo.allIndicatorsActivated;
        
        // Without indicators, a redstone-powered dropper follows its powered flag
        boolean shouldSpawn = active;
        // With no indicators, active is already true, so this branch only decides the
        // powered-by-redstone case.
        if (!indicatorInfo.hasIndicators && this.field_145850_b.func_175640_z(this.field_174879_c)) {
            shouldSpawn = this.powered;
        }

        if (shouldSpawn) {
            this.timer++;
            // Spawning needs four allowed ticks in a row: the timer goes 1, 2, 3, then reaches 4,
            // spawns a ball and restarts from 0.
            if (this.timer >= 4) {
                this.spawnGel();
                this.timer = 0;
            }
        } else {
            this.timer = 0;
        }

        this.wasActive = active;
    }

    private void spawnGel() {
        BlockState state = this.func_195044_w();
        if (!(state.func_177230_c() instanceof GelDropperBlock)) return;

        GelDropperBlock dropperBlock = (GelDropperBlock) state.func_177230_c();
        BlockPos mainPos = dropperBlock.getMainPosition(state, this.field_174879_c);

        // X and Z are the main position plus one, which is the corner point shared by the main
        // block and its east, south and south-east neighbours; Y is half a block up.
        double x = mainPos.func_177958_n() + 1;
        double z = mainPos.func_177952_p() + 1;
        double y = mainPos.func_177956_o() + 0.5;

        // The floor is checked two blocks below this tile's own position, not below the main
        // position.
        BlockPos floorPos = this.field_174879_c.func_177979_c(2);
        BlockState floorState = this.field_145850_b.func_180495_p(floorPos);
        ResourceLocation res = floorState.func_177230_c().getRegistryName();

        // Only a block whose registry namespace is "portalmod" and whose path contains "_gel" is
        // removed before the new ball is spawned.
        if (res != null && res.func_110624_b().equals("portalmod") && res.func_110623_a().contains("_gel")) {
            this.field_145850_b.func_217377_a(floorPos, false);
        }

        GelBallEntity gel = new GelBallEntity(this.field_145850_b, x, y, z, this.gelType);
        // Shoots the ball straight down at speed 0.2 with zero inaccuracy.
        gel.func_70186_c(0.0, -1.0, 0.0, 0.2F, 0.0F);
        this.field_145850_b.func_217376_c(gel);
    }

    @Override
    public List<BlockPos> getIndicatorPositions(BlockState blockState, World world, BlockPos pos) {
        if (!(blockState.func_177230_c() instanceof GelDropperBlock)) return new ArrayList<>();
        
        GelDropperBlock dropperBlock = (GelDropperBlock) blockState.func_177230_c();
        BlockPos mainPos = dropperBlock.getMainPosition(blockState, pos);
        
        List<BlockPos> possibleIndicatorPositions = new ArrayList<>();
        // Indicators are searched on four layers: one below the main position, the main layer, and
        // one and two above.
        possibleIndicatorPositions.addAll(getSurroundingPositions(mainPos.func_177977_b()));
        possibleIndicatorPositions.addAll(getSurroundingPositions(mainPos));
        possibleIndicatorPositions.addAll(getSurroundingPositions(mainPos.func_177984_a()));
        possibleIndicatorPositions.addAll(getSurroundingPositions(mainPos.func_177981_b(2)));
        return possibleIndicatorPositions;
    }

    /**
     * Gives the 12 cells bordering the area from pos to two blocks east and south, corners
     * included, so four layers yield 48 candidate positions.
     */
    public static List<BlockPos> getSurroundingPositions(BlockPos pos) {
        return new ArrayList<>(Arrays.asList(
            pos.func_177970_e(2), pos.func_177970_e(2).func_177976_e(), pos.func_177968_d().func_177976_e(), pos.func_177976_e(),
            pos.func_177978_c().func_177976_e(), pos.func_177978_c(), pos.func_177978_c().func_177974_f(), pos.func_177978_c().func_177965_g(2),
            pos.func_177965_g(2), pos.func_177968_d().func_177965_g(2), pos.func_177970_e(2).func_177965_g(2), pos.func_177970_e(2).func_177974_f()
        ));
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
        // Marks the data for saving, then sends a block update with flag 3 and unchanged state so
        // clients receive the new value.
        this.func_70296_d();
        if (this.field_145850_b != null) {
            this.field_145850_b.func_184138_a(this.field_174879_c, this.func_195044_w(), this.func_195044_w(), 3);
        }
    }

    public void setGelType(int type) {
        this.gelType = type;
        this.func_70296_d();
        if (this.field_145850_b != null) {
            this.field_145850_b.func_184138_a(this.field_174879_c, this.func_195044_w(), this.func_195044_w(), 3);
        }
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        this.gelType = nbt.func_74762_e("GelType");
        // The key "Powered" holds wasActive, not the powered field.
        this.wasActive = nbt.func_74767_n("Powered");
        // A tag without "activated" leaves powered at its current value.
        if (nbt.func_74764_b("activated")) {
            this.powered = nbt.func_74767_n("activated");
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("GelType", this.gelType);
        nbt.func_74757_a("Powered", this.wasActive);
        nbt.func_74757_a("activated", this.powered);
        return nbt;
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries the full saved tag from the update tag.
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        // Applies the received tag through the normal read path, using the block state the client
        // already has.
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return this.func_189515_b(new CompoundNBT());
    }
}
