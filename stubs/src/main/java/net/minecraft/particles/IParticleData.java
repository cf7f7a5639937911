// Stand-in for Minecraft 1.16.5's IParticleData: what a spawned particle is (particles are recorded, not drawn).
package net.minecraft.particles;

public interface IParticleData {
}
