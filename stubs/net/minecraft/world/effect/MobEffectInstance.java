// Plain stand-in for Minecraft 1.19.2's MobEffectInstance: an effect for a number of ticks.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {}
