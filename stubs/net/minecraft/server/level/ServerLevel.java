// Plain stand-in for Minecraft 1.19.2's ServerLevel: the server's level, which sends particles.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    /**
     * Returns count, not players reached.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        show(count + " " + type + " particles at " + at(x, y, z));
        return count;
    }
}
