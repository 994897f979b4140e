// Plain stand-in for Minecraft 1.19.2's FluidState: the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(String id) {
    public boolean m_205070_(TagKey<FluidState> tag) { return tag.values().contains(id); }
}
