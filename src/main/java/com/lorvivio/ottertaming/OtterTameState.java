package com.lorvivio.ottertaming;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Tame data is kept in the otter's taming state (OtterTameAccess), which the tame-data mixin saves
 * with the entity under "ottertaming".
 */
public final class OtterTameState {

    public static final String ROOT            = "ottertaming";
    public static final String KEY_TAMED       = "Tamed";
    public static final String KEY_OWNER       = "Owner";
    public static final String KEY_SITTING     = "Sitting";
    public static final String KEY_FORAGE_CD   = "ForageCooldown";
    public static final String KEY_LAST_INTERACT = "LastInteractGameTime";

    /** 1-in-N chance of a successful hand-feed until an otter is tamed. */
    public static final int TAME_CHANCE = 3;
    /** Ticks between forage drops (4 minutes). */
    public static final int FORAGE_INTERVAL = 4800;
    /**
     * Pearl chance when a tamed otter eats a clam. Foraging uses its own 0.35 pearl chance.
     */
    public static final float TAMED_CLAM_PEARL_CHANCE = 0.55f;

    private OtterTameState() {}

    private static CompoundTag root(OtterEntity otter) {
        // The tame-data mixin starts every otter with an empty tag, so missing keys read as false
        // or zero.
        return ((OtterTameAccess) otter).ottertaming$getData();
    }

    /**
     * Returns false if this otter was already handled at the current game time. This limits it to
     * one effective interaction per tick, and the result is stored.
     */
    public static boolean tryMarkInteract(OtterEntity otter) {
        long now = otter.f_19853_.m_46467_();
        CompoundTag tag = root(otter);
        if (tag.m_128441_(KEY_LAST_INTERACT) && tag.m_128454_(KEY_LAST_INTERACT) == now) return false;
        tag.m_128356_(KEY_LAST_INTERACT, now);
        return true;
    }

    public static boolean isTamed(OtterEntity otter) { return root(otter).m_128471_(KEY_TAMED); }
    public static void setTamed(OtterEntity otter, boolean t) { root(otter).m_128379_(KEY_TAMED, t); }

    @Nullable public static UUID getOwnerUUID(OtterEntity otter) {
        CompoundTag tag = root(otter);
        // An absent key means no owner, so null is returned instead of a zero UUID.
        if (!tag.m_128403_(KEY_OWNER)) return null;
        return tag.m_128342_(KEY_OWNER);
    }

    public static void setOwnerUUID(OtterEntity otter, @Nullable UUID owner) {
        CompoundTag t = root(otter);
        if (owner == null) t.m_128473_(KEY_OWNER); else t.m_128362_(KEY_OWNER, owner);
    }

    public static boolean isOwnedBy(OtterEntity otter, Player player) {
        UUID owner = getOwnerUUID(otter);
        return owner != null && owner.equals(player.m_20148_());
    }

    public static boolean isSitting(OtterEntity otter) { return root(otter).m_128471_(KEY_SITTING); }
    /**
     * Sitting stops navigation, clears the target and drops aggression. Un-sitting changes only
     * the flag, and the follow goal takes over from there.
     */
    public static void setSitting(OtterEntity otter, boolean s) {
        root(otter).m_128379_(KEY_SITTING, s);
        if (s) {
            otter.m_21573_().m_26573_();
            otter.m_6710_(null);
            otter.m_6862_(false);
        }
    }

    public static void tame(OtterEntity otter, Player player) {
        setTamed(otter, true);
        setOwnerUUID(otter, player.m_20148_());
        setSitting(otter, false);
        // A new pet forages after half an interval: 2400 ticks, or 2 minutes.
        setForageCooldown(otter, FORAGE_INTERVAL / 2);
        otter.m_21530_();
        otter.m_6710_(null);
    }

    public static int  getForageCooldown(OtterEntity otter) { return root(otter).m_128451_(KEY_FORAGE_CD); }
    public static void setForageCooldown(OtterEntity otter, int ticks) {
        // Clamped so the stored cooldown is never negative.
        root(otter).m_128405_(KEY_FORAGE_CD, Math.max(0, ticks));
    }
    public static void tickForageCooldown(OtterEntity otter) {
        int cd = getForageCooldown(otter);
        if (cd > 0) setForageCooldown(otter, cd - 1);
    }
}
