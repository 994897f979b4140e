// Plain stand-in for Minecraft 1.19.2's Abilities: creative mode.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
