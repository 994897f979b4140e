// Plain stand-in for Minecraft 1.19.2's LookControl: the entity a mob looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public Entity lookAt;

    public void m_24960_(Entity entity, float maxYRot, float maxXRot) { lookAt = entity; }
}
