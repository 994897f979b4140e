// Plain stand-in for Minecraft 1.19.2's ItemStack: a count of an item.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation("minecraft", "air")), 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_41619_() { return count <= 0 || item.equals(f_41583_.item); }
    public int m_41613_() { return count; }
    public void m_41774_(int amount) { count -= amount; }
    /**
     * Matches even at count zero; in Minecraft an empty stack counts as air, so this is false
     * there.
     */
    public boolean m_150930_(Item other) { return item.equals(other); }
    public boolean m_204117_(TagKey<Item> tag) { return tag.values().contains(item.toString()); }

    @Override public String toString() { return count + " " + item; }
}
