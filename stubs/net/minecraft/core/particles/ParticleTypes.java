// Plain stand-in for Minecraft 1.19.2's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("heart");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123795_ = new SimpleParticleType("bubble");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("happy_villager");
}
