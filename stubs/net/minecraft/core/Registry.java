// Plain stand-in for Minecraft 1.19.2's Registry: the item registry, holding an item for each id asked for.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Registry<T> {
    public static final Registry<Item> f_122827_ = new Registry<>(Item::new);
    private final Map<ResourceLocation, T> entries = new HashMap<>();
    private final Function<ResourceLocation, T> factory;

    private Registry(Function<ResourceLocation, T> factory) { this.factory = factory; }

    /**
     * Unknown ids get items, not air.
     */
    public T m_7745_(ResourceLocation id) { return entries.computeIfAbsent(id, factory); }
}
