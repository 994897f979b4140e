// Plain stand-in for Minecraft 1.19.2's DamageSource: a kind of damage and the entity credited with it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String id, Entity m_7639_) {}
