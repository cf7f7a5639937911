// Stand-in for Minecraft 1.16.5's ParticleTypes: only the particles this mod spawns.
package net.minecraft.particles;

public class ParticleTypes {
    public static final BasicParticleType field_197629_v = new BasicParticleType();
    public static final BasicParticleType field_218419_B = new BasicParticleType();
}
