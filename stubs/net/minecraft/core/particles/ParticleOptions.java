// Plain stand-in for Minecraft 1.19.2's ParticleOptions: what ServerLevel.sendParticles takes.
package net.minecraft.core.particles;

public interface ParticleOptions {}
