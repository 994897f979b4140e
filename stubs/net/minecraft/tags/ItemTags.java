// Plain stand-in for Minecraft 1.19.2's ItemTags: the fishes tag.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_13156_ = new TagKey<>(Set.of("minecraft:cod", "minecraft:salmon", "minecraft:tropical_fish", "minecraft:pufferfish"));
}
