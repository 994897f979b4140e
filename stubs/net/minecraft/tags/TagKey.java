// Plain stand-in for Minecraft 1.19.2's TagKey: a tag with the ids of its members.
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(Set<String> values) {}
