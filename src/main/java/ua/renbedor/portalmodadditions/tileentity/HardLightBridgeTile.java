/*
 * A server-side block entity for a hard light bridge emitter. On every even game tick while it is
 * enabled, it traces a ray from the centre of the emitter along its facing and places a
 * Hard_lightent segment at each block-length step. The ray takes at most 128 steps and ends at the
 * first blocking block. When it meets an open portal, it continues from that portal's exit point
 * and direction. Segments carry this emitter's position, so a repeated trace refreshes an existing
 * segment instead of adding a duplicate.
 */
package ua.renbedor.portalmodadditions.tileentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.indicator.IndicatorActivated;
import net.portalmod.common.sorted.antline.indicator.IndicatorInfo;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;

import ua.renbedor.portalmodadditions.block.HardLightBridgeEmitter;
import ua.renbedor.portalmodadditions.entity.Hard_lightent;
import ua.renbedor.portalmodadditions.init.ModEntityTypes;
import ua.renbedor.portalmodadditions.init.ModTags;
import ua.renbedor.portalmodadditions.init.ModTileEntities;

public class HardLightBridgeTile extends TileEntity implements ITickableTileEntity, IndicatorActivated {

    public HardLightBridgeTile() {
        super(ModTileEntities.HARDLIGHTBRIDGEMITTER.get());
    }
    /**
     * Either refreshes this emitter's segment at exactly this point or creates a new one facing
     * dir. Every trace calls it for each step, so the lifeTimer reset is what keeps existing
     * segments present.
     */
    private void spawnSegment(Vector3d pos, Direction dir) {
        // Segments on a horizontal axis sit 1/16 of a block higher than the traced point; vertical
        // ones do not.
        double yOffset = dir.func_176740_k().func_176722_c() ? 0.0625 : 0.0;
    	// The search box is a point grown by 0.01 in each direction, so it only matches segments
    	// placed at exactly this position (raised as they are placed).
    	AxisAlignedBB checkArea = new AxisAlignedBB(pos.field_72450_a, pos.field_72448_b + yOffset, pos.field_72449_c, pos.field_72450_a, pos.field_72448_b + yOffset, pos.field_72449_c).func_186662_g(0.01);
    	List<Hard_lightent> existing = this.field_145850_b.func_217357_a(Hard_lightent.class, checkArea);
    	
    	for (Hard_lightent e : existing) {
    		// Only a segment owned by this emitter is refreshed; one from another emitter at the
    		// same point does not stop a new segment from being made.
    		if (this.field_174879_c.equals(e.ownerPos)) {
    			e.lifeTimer = 5;
    			return;
    		}
    	}

    	Hard_lightent segment = new Hard_lightent(ModEntityTypes.HARD_LIGHT.get(), this.field_145850_b);
    	segment.ownerPos = this.field_174879_c;
    	
        float yaw = 0;
        float pitch = 0;
        // SOUTH is yaw 0, with yaw turning through WEST 90, NORTH -180 and EAST 270; vertical
        // directions keep yaw 0 and set pitch to -90 for UP or 90 for DOWN.
        switch(dir) {
            case NORTH: yaw = -180; break;
            case SOUTH:  yaw = 0;   break; 
            case WEST:  yaw = 90;  break;
            case EAST: yaw = 270;  break;
            case UP:   pitch = -90; break;
            case DOWN: pitch = 90;  break;
            default: break;
        }
        
        // The previous rotation is set to match the current one, so the first interpolated frame
        // does not turn from another angle.
        segment.field_70177_z = yaw;
        segment.field_70126_B = yaw;
        segment.field_70125_A = pitch;
        segment.field_70127_C = pitch;
        segment.func_70034_d(yaw);
        


        segment.func_70012_b(pos.field_72450_a, pos.field_72448_b + yOffset, pos.field_72449_c, yaw, pitch);
        this.field_145850_b.func_217376_c(segment);
    }

    @Override
    public void func_73660_a() {
        // Runs on the server only, and only when the game time is even.
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K || this.field_145850_b.func_82737_E() % 2 != 0) return;

        BlockState state = this.func_195044_w();
        if (!(state.func_177230_c() instanceof HardLightBridgeEmitter)) return;

        IndicatorInfo indicatorInfo = checkIndicators(state, this.field_145850_b, this.field_174879_c);
        boolean active = !indicatorInfo.hasIndicators || indicatorInfo.allIndicatorsActivated;
        
        // Without indicators, a redstone-powered emitter works only with a neighbour signal above zero
        boolean shouldWork = active;
        if (!indicatorInfo.hasIndicators && this.field_145850_b.func_175640_z(this.field_174879_c)) {
            shouldWork = this.field_145850_b.func_175687_A(this.field_174879_c) > 0;
        }

        if (!shouldWork) return;

        Direction currentDir = state.func_177229_b(HardLightBridgeEmitter.FACING);
        // For example, an emitter at (10, 64, 5) facing east starts at (10.5, 64.5, 5.5) with step
        // (1, 0, 0).
        Vector3d rayPos = new Vector3d(this.field_174879_c.func_177958_n() + 0.5, this.field_174879_c.func_177956_o() + 0.5, this.field_174879_c.func_177952_p() + 0.5);
        Vector3d rayStep = new Vector3d(currentDir.func_82601_c(), currentDir.func_96559_d(), currentDir.func_82599_e());

        // The first segment is placed at the emitter's own centre before any step.
        spawnSegment(rayPos, currentDir);

        for (int i = 0; i < 128; i++) {
            Vector3d prevPos = rayPos;
            rayPos = rayPos.func_178787_e(rayStep);

            // The box spans the previous and new points with 0.1 margin; in the east example the
            // first step gives x from 10.4 to 11.6 and y and z within 0.1 of the centre.
            AxisAlignedBB box = new AxisAlignedBB(
                Math.min(prevPos.field_72450_a, rayPos.field_72450_a) - 0.1, Math.min(prevPos.field_72448_b, rayPos.field_72448_b) - 0.1, Math.min(prevPos.field_72449_c, rayPos.field_72449_c) - 0.1,
                Math.max(prevPos.field_72450_a, rayPos.field_72450_a) + 0.1, Math.max(prevPos.field_72448_b, rayPos.field_72448_b) + 0.1, Math.max(prevPos.field_72449_c, rayPos.field_72449_c) + 0.1
            );

            List<PortalEntity> portals = this.field_145850_b.func_217357_a(PortalEntity.class, box);
            boolean jump = false;
            
            for (PortalEntity portal : portals) {
                // Dead or closed portals are ignored, and the ray passes them as if they were
                // absent.
                if (!portal.func_70089_S() || !portal.isOpen()) continue;
                
                Vec3 outP = portal.teleportPoint(new Vec3(rayPos.field_72450_a, rayPos.field_72448_b, rayPos.field_72449_c));
                Vec3 outD = portal.teleportVector(new Vec3(rayStep.field_72450_a, rayStep.field_72448_b, rayStep.field_72449_c));
                
                rayPos = new Vector3d(outP.x, outP.y, outP.z);
                rayStep = new Vector3d(outD.x, outD.y, outD.z);
    
                // The new facing is the axis direction closest to the teleported step vector.
                currentDir = Direction.func_210769_a(rayStep.field_72450_a, rayStep.field_72448_b, rayStep.field_72449_c);
                spawnSegment(rayPos, currentDir); 
                jump = true;
                // Only the first usable portal in the box is taken; the block check is skipped for
                // that step.
                break;
            }
            
            if (!jump) {
                // Converting the point to a block position rounds each coordinate down.
                BlockPos bPos = new BlockPos(rayPos);
                BlockState bState = this.field_145850_b.func_180495_p(bPos);
                // Returning here ends the whole trace, so no segment is placed in or beyond the
                // blocking block.
                if (isBlockingBridge(bState, bPos)) return;
                spawnSegment(rayPos, currentDir);
            }
        }
    }

    /**
     * Air and blocks in either bridge tag never block; any other block blocks only if its material
     * is solid.
     */
    private boolean isBlockingBridge(BlockState bState, BlockPos bPos) {
        if (bState.isAir(this.field_145850_b, bPos)) return false;
        if (bState.func_235714_a_(ModTags.Blocks.PASSABLE_FOR_BRIDGE)) return false;
        if (bState.func_235714_a_(ModTags.Blocks.GLASSTAG)) return false;
        return bState.func_185904_a().func_76220_a();
    }

    @Override
    public List<BlockPos> getIndicatorPositions(BlockState blockState, World world, BlockPos pos) {
        // Indicators are searched among the eight neighbours on the emitter's layer and on the
        // layers directly below and above, giving 24 positions.
        List<BlockPos> possibleIndicatorPositions = new ArrayList<>();
        possibleIndicatorPositions.addAll(getSurroundingPositions(pos.func_177977_b()));
        possibleIndicatorPositions.addAll(getSurroundingPositions(pos));
        possibleIndicatorPositions.addAll(getSurroundingPositions(pos.func_177984_a()));
        return possibleIndicatorPositions;
    }

    /**
     * Lists the eight horizontal neighbours around pos, in order from north clockwise; pos itself
     * is not included.
     */
    private static List<BlockPos> getSurroundingPositions(BlockPos pos) {
        return new ArrayList<>(Arrays.asList(
            pos.func_177978_c(), pos.func_177978_c().func_177974_f(), pos.func_177974_f(), pos.func_177968_d().func_177974_f(),
            pos.func_177968_d(), pos.func_177968_d().func_177976_e(), pos.func_177976_e(), pos.func_177978_c().func_177976_e()
        ));
    }
}
