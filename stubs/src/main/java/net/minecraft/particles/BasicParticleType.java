// Stand-in for Minecraft 1.16.5's BasicParticleType: a particle without options.
package net.minecraft.particles;

public class BasicParticleType implements IParticleData {
}
