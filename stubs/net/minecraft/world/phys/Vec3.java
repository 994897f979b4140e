// Plain stand-in for Minecraft 1.19.2's Vec3.
package net.minecraft.world.phys;

public record Vec3(double m_7096_, double m_7098_, double m_7094_) {
    public Vec3 m_82542_(double x, double y, double z) { return new Vec3(m_7096_ * x, m_7098_ * y, m_7094_ * z); }
}
