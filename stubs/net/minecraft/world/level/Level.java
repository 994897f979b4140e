// Plain stand-in for Minecraft 1.19.2's Level: game time, entities, water and solid blocks and the
// world border; it prints what players see, one line each.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean f_46443_;
    public final RandomSource random = new RandomSource(0);
    public final List<Entity> entities = new ArrayList<>();
    public final Set<BlockPos> water = new HashSet<>(), solid = new HashSet<>();
    private final WorldBorder border = new WorldBorder();
    private long time;

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public void tick() {
        time++;
        for (Entity e : List.copyOf(entities)) e.m_8119_();
    }

    public long m_46467_() { return time; }
    public WorldBorder m_6857_() { return border; }
    public FluidState m_6425_(BlockPos pos) { return new FluidState(water.contains(pos) ? "minecraft:water" : "minecraft:empty"); }

    public Player m_46003_(UUID id) {
        for (Entity e : entities) if (e instanceof Player p && p.m_20148_().equals(id)) return p;
        return null;
    }

    public boolean m_7967_(Entity e) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e))) return false;
        entities.add(e);
        show(e + " appears at " + at(e.m_20185_(), e.m_20186_(), e.m_20189_()));
        return true;
    }

    /**
     * Only the positions in solid count, each as a full block; Minecraft also checks partial block
     * shapes, entity collisions and the world border here.
     */
    public boolean m_45756_(Entity e, AABB b) {
        return solid.stream().noneMatch(p -> p.m_123341_() < b.maxX() && p.m_123341_() + 1 > b.minX()
                && p.m_123342_() < b.maxY() && p.m_123342_() + 1 > b.minY() && p.m_123343_() < b.maxZ() && p.m_123343_() + 1 > b.minZ());
    }

    /**
     * Prints for every player, where Minecraft's server sends the sound to nearby players other
     * than the one passed in.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        show("sound " + sound + " at " + at(x, y, z));
    }

    public void show(String line) { System.out.println(line); }

    public static String at(double x, double y, double z) { return String.format("%.1f %.1f %.1f", x, y, z); }
}
