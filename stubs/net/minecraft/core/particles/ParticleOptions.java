// Stand-in for Minecraft 1.20.1: ParticleOptions (what a particle call spawns; particles do nothing here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
