// Plain stand-in for Minecraft 1.19.2's MobEffect: a named effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
    @Override public String toString() { return name; }
}
