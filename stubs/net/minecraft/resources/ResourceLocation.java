// Plain stand-in for Minecraft 1.19.2's ResourceLocation: a namespaced id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override public String toString() { return namespace + ":" + path; }
}
