// Plain stand-in for Minecraft 1.19.2's Entity: position, movement, air, random and its level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public final Level f_19853_;
    public int f_19797_;
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final RandomSource random;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 delta = new Vec3(0, 0, 0);
    private int air = 300;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.random = new RandomSource(level.random.nextLong());
    }

    /** One game tick. */
    public void m_8119_() { f_19797_++; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20280_(Entity e) { return (x - e.x) * (x - e.x) + (y - e.y) * (y - e.y) + (z - e.z) * (z - e.z); }
    public boolean m_20072_() { return f_19853_.water.contains(m_20183_()); }
    public UUID m_20148_() { return uuid; }
    public Vec3 m_20184_() { return delta; }
    public void m_20256_(Vec3 v) { delta = v; }
    public void m_20334_(double dx, double dy, double dz) { delta = new Vec3(dx, dy, dz); }
    /**
     * A fixed 0.6 by 0.6 box in this stub, where Minecraft sizes it from the entity type's
     * dimensions.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 0.6, z + 0.3); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public RandomSource m_217043_() { return random; }
    public boolean m_6084_() { return true; }
    public int m_20146_() { return air; }
    public int m_6062_() { return 300; }
    public void m_20301_(int air) { this.air = air; }
    /**
     * Writes and reads nothing in this stub, while Minecraft's living entities and mobs save
     * fields here, such as health.
     */
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot;
    }

    public void m_146852_(GameEvent event, Entity by) { f_19853_.show("game event " + event + " by " + by); }

    @Override public String toString() { return type.id(); }
}
