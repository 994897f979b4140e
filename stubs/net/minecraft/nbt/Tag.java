// Plain stand-in for Minecraft 1.19.2's NBT Tag.
package net.minecraft.nbt;

public interface Tag {}
