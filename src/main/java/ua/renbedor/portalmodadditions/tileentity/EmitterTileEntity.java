package ua.renbedor.portalmodadditions.tileentity;

import javax.annotation.Nullable;

import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

import ua.renbedor.portalmodadditions.block.PelletEmitterBlock;
import ua.renbedor.portalmodadditions.entity.EnergyPelletEntity;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

/**
 * Fires energy pellets out of the FACING side of its emitter, one at a time: a new one only once
 * its last pellet is gone.
 */
public class EmitterTileEntity extends TileEntity implements ITickableTileEntity, IAnimatable {
    private static final double PELLET_SPEED = 0.4;
    private final AnimationFactory factory = new AnimationFactory(this);
    @Nullable
    private EnergyPelletEntity pellet;

    public EmitterTileEntity() {
        super(ModTileEntities.EMITTER.get());
    }

    @Override
    public void func_73660_a() {
        // While the block stays powered, a pellet that died is replaced right away.
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K && this.field_145850_b.func_175640_z(this.field_174879_c)) {
            this.onPowered();
        }
    }

    /**
     * Server only. Spawns the pellet at the centre of the cell in front of the emitter.
     */
    public void onPowered() {
        // A live pellet makes this return, so calling it on every powered tick still fires at most
        // one pellet at a time.
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K || (this.pellet != null && this.pellet.func_70089_S())) {
            return;
        }
        Direction facing = this.func_195044_w().func_177229_b(PelletEmitterBlock.FACING);
        BlockPos front = this.field_174879_c.func_177972_a(facing);
        // Centre of the front cell: an emitter at x 10 facing east spawns its pellet at x 11.5.
        this.pellet = new EnergyPelletEntity(this.field_145850_b, front.func_177958_n() + 0.5, front.func_177956_o() + 0.5, front.func_177952_p() + 0.5);
        this.pellet.setEmitterPos(this.field_174879_c);
        // The facing's unit vector scaled by PELLET_SPEED, so EAST gives a motion of (0.4, 0, 0)
        // per tick.
        this.pellet.setPelletMotion(new Vector3d(facing.func_82601_c(), facing.func_96559_d(), facing.func_82599_e()).func_186678_a(PELLET_SPEED));
        this.field_145850_b.func_217376_c(this.pellet);
    }

    // Called by the pellet when it explodes, kills something or is caught.
    public void onPelletDied() {
        // With the reference cleared, the next powered tick fires a new pellet.
        this.pellet = null;
    }

    @Override
    public void registerControllers(AnimationData data) {
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
