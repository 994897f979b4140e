// Plain stand-in for Minecraft 1.19.2's SimpleParticleType: a named particle.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
    @Override public String toString() { return name; }
}
