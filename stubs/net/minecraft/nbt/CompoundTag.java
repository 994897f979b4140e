// Plain stand-in for Minecraft 1.19.2's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new TreeMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    /**
     * A value stored as another number type reads as 0 here, unlike Minecraft, which converts any
     * numeric tag.
     */
    public long m_128454_(String key) { return values.get(key) instanceof Long l ? l : 0; }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public void m_128473_(String key) { values.remove(key); }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.m_6426_() : v));
        return copy;
    }

    @Override public String toString() { return values.toString(); }
}
