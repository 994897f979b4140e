// Plain stand-in for Minecraft 1.19.2's GameEvent: the eat event.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent f_157806_ = new GameEvent("eat");

    @Override public String toString() { return name; }
}
