// Plain stand-in for Minecraft 1.19.2's EntityType: a kind of entity.
package net.minecraft.world.entity;

public record EntityType<T extends Entity>(String id) {}
