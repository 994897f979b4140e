// Plain stand-in for Minecraft 1.19.2's MobEffects: the effect the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19593_ = new MobEffect("dolphins_grace");
}
