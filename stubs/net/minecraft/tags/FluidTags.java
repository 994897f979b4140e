// Plain stand-in for Minecraft 1.19.2's FluidTags: the water tag.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.material.FluidState;

public class FluidTags {
    public static final TagKey<FluidState> f_13131_ = new TagKey<>(Set.of("minecraft:water"));
}
