// Plain stand-in for Minecraft 1.19.2's Item: an item, known by its id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public record Item(ResourceLocation id) {
    /**
     * Gives namespace:path here; Minecraft's Item gives the path alone.
     */
    @Override public String toString() { return id.toString(); }
}
