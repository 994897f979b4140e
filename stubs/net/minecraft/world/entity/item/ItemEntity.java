// Plain stand-in for Minecraft 1.19.2's ItemEntity: a dropped stack.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(new EntityType<>("item"), level);
        this.stack = stack;
        // No random starting motion here, unlike Minecraft's dropped items.
        m_7678_(x, y, z, 0, 0);
    }

    public ItemStack m_32055_() { return stack; }

    @Override public String toString() { return "item " + stack; }
}
