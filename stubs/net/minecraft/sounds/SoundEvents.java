// Plain stand-in for Minecraft 1.19.2's SoundEvents: the sound the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12533_ = new SoundEvent("entity.turtle.egg_break");
}
