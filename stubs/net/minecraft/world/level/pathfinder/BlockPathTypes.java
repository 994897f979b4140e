// Plain stand-in for Minecraft 1.19.2's BlockPathTypes, with each type's default pathfinding cost.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER(8.0F);

    public final float malus;

    BlockPathTypes(float malus) { this.malus = malus; }
}
