// Plain stand-in for Minecraft 1.19.2's PathNavigation: straight steps toward a target entity.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity target, double speed) { this.target = target; this.speed = speed; return true; }
    public void m_26573_() { target = null; }

    /**
     * Heads straight through blocks here, unlike Minecraft's pathfinding.
     */
    public void tick() {
        if (target == null) return;
        double dx = target.m_20185_() - mob.m_20185_(), dy = target.m_20186_() - mob.m_20186_(), dz = target.m_20189_() - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz), step = Math.min(dist, 0.3 * speed);
        if (dist > 0) mob.m_20334_(dx / dist * step, dy / dist * step, dz / dist * step);
    }
}
