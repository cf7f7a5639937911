/*
 * Holds one flag, active, for the pellet catcher, saved under "Active" and sent to clients. The
 * same NBT writer serves saving, the chunk-load update tag and the block-update packet, and the
 * same reader serves loading and onDataPacket, so a new field added to both covers all three
 * paths.
 */
package ua.renbedor.portalmodadditions.tileentity;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

import ua.renbedor.portalmodadditions.init.ModTileEntities;

/**
 * Tile entity of the pellet catcher; it remembers whether a pellet was caught, for saving and for
 * the client.
 */
public class CatcherTileEntity extends TileEntity implements IAnimatable {
    private final AnimationFactory factory = new AnimationFactory(this);
    /**
     * False until setActive runs; loading NBT without the key also gives false.
     */
    private boolean active = false;

    public CatcherTileEntity() {
        super(ModTileEntities.CATCHER.get());
    }

    /**
     * As GelDropperTileEntity does: marks the data dirty, then a block update with flag 3 sends
     * it to clients.
     */
    public void setActive(boolean active) {
        this.active = active;
        // Marks the tile as changed so the new value is saved with the chunk.
        this.func_70296_d();
        // The world is null before the tile is placed in one; then only the field changes.
        if (this.field_145850_b != null) {
            this.field_145850_b.func_184138_a(this.field_174879_c, this.func_195044_w(), this.func_195044_w(), 3);
        }
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        this.active = nbt.func_74767_n("Active");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("Active", this.active);
        return nbt;
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // Carries the full update tag; the client passes it to onDataPacket below.
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        // Reuses the load path with the tile's current block state.
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        // A fresh compound filled by the save method, so chunk loading also sends Active.
        return this.func_189515_b(new CompoundNBT());
    }

    /**
     * No controllers, so nothing animates.
     */
    @Override
    public void registerControllers(AnimationData data) {
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
