/*
 * Adds taming, owner controls and passive behaviours to otters, keeping all tame data in
 * OtterTameState. onJoin adds sit and follow goals to each otter that enters a level. onInteract
 * passes main-hand right-clicks to handleOtterInteract, which tames an otter with a fish on a
 * 1-in-TAME_CHANCE roll, heals an owned otter with a fish, or toggles sitting. The static methods
 * are driven from outside: onOtterTick counts down the forage cooldown, then runs the swim bonus
 * and the forage drop. Each state change on the server first claims the otter's once-per-game-tick
 * slot through tryMarkInteract.
 */
package com.lorvivio.ottertaming;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;
import com.lorvivio.ottertaming.goal.OtterFollowOwnerGoal;
import com.lorvivio.ottertaming.goal.OtterSitGoal;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Forge event handlers that add taming, healing, sit/follow, owner protection, swim help and
 * foraging to otters. All tame state lives in the otter's taming state via OtterTameState.
 */
public class OtterEvents {

    @SubscribeEvent
    public void onJoin(EntityJoinLevelEvent event) {
        // Goals are added on every join, including reloads, and the sit goal gets number 2 ahead
        // of the follow goal's 3; tamed otters also get m_21530_ again, the same call tame()
        // makes.
        if (!(event.getEntity() instanceof OtterEntity otter)) return;
        otter.f_21345_.m_25352_(2, new OtterSitGoal(otter));
        otter.f_21345_.m_25352_(3, new OtterFollowOwnerGoal(otter, 1.25D, 10.0F, 4.0F, 16.0F));
        if (OtterTameState.isTamed(otter)) otter.m_21530_();
    }

    /**
     * Runs at HIGH priority, before normal-priority handlers; a non-null result cancels the event,
     * so handlers that skip cancelled events never see it.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onInteract(PlayerInteractEvent.EntityInteract event) {
        InteractionResult result = handleOtterInteract(event.getTarget(), event.getEntity(), event.getHand());
        if (result != null) { event.setCancellationResult(result); event.setCanceled(true); }
    }

    /**
     * Taming items are recognised via the vanilla fishes item tag.
     * Returns null when the interaction should be left to other handlers.
     */
    private InteractionResult handleOtterInteract(Entity target, Player player, InteractionHand hand) {
        if (!(target instanceof OtterEntity otter)) return null;
        // Returns null for an eating otter or one where m_6162_ is true, so other handlers can
        // still act on it.
        if (otter.isEating() || otter.m_6162_()) return null;

        // Only react on the main hand to avoid double-processing.
        if (hand != InteractionHand.MAIN_HAND) return null;

        ItemStack stack = player.m_21120_(hand);
        // The client only returns SUCCESS; the server side alone uses up items, rolls the chance
        // and writes tame data.
        boolean client = otter.f_19853_.f_46443_;

        // --- Not tamed yet: any fish can be offered ---
        if (!OtterTameState.isTamed(otter)) {
            if (!isTamingFish(stack)) return null;
            if (client) return InteractionResult.SUCCESS;
            // A false result means this otter was already handled this game tick, so SUCCESS still
            // consumes the event but no second fish is used.
            if (!OtterTameState.tryMarkInteract(otter)) return InteractionResult.SUCCESS;
            consumeOne(stack, player);
            // With TAME_CHANCE 3 the roll gives 0, 1 or 2 and only 0 tames, so one try in three
            // succeeds; a failed try still uses up the fish.
            if (otter.m_217043_().m_188503_(OtterTameState.TAME_CHANCE) == 0) {
                OtterTameState.tame(otter, player);
                spawnHearts(otter);
                if (player instanceof ServerPlayer sp)
                    sp.m_5661_(Component.m_237115_("message.ottertaming.tamed"), true);
            } else {
                spawnSmoke(otter);
            }
            return InteractionResult.SUCCESS;
        }

        // --- Tamed: only the owner can manage ---
        if (!OtterTameState.isOwnedBy(otter, player)) return null;

        // Feed a fish to heal.
        if (isTamingFish(stack) && otter.m_21223_() < otter.m_21233_()) {
            if (client) return InteractionResult.SUCCESS;
            if (!OtterTameState.tryMarkInteract(otter)) return InteractionResult.SUCCESS;
            otter.m_146852_(GameEvent.f_157806_, otter);
            otter.m_5634_(3.0f);
            consumeOne(stack, player);
            spawnHearts(otter);
            return InteractionResult.SUCCESS;
        }

        // Anything that is neither a fish nor otter food toggles sit / follow.
        if (isTamingFish(stack) || otter.m_6898_(stack)) return null;

        if (client) return InteractionResult.SUCCESS;
        if (!OtterTameState.tryMarkInteract(otter)) return InteractionResult.SUCCESS;

        // Setting sitting to true also runs the three extra otter calls in setSitting; setting it
        // to false only clears the flag.
        boolean nowSitting = !OtterTameState.isSitting(otter);
        OtterTameState.setSitting(otter, nowSitting);
        if (player instanceof ServerPlayer sp)
            sp.m_5661_(Component.m_237115_(nowSitting ? "message.ottertaming.sit" : "message.ottertaming.follow"), true);
        return InteractionResult.SUCCESS;
    }

    /** Called by the damage mixin: true when the damage to this otter is cancelled. */
    public static boolean shouldCancelDamage(OtterEntity otter, @Nullable Entity attacker) {
        if (!OtterTameState.isTamed(otter)) return false;
        // Only damage from the owning player is cancelled; a null attacker, a mob, another player,
        // or any damage to an untamed otter is not.
        return attacker instanceof Player player && OtterTameState.isOwnedBy(otter, player);
    }

    /** Called once a tick by the otter's aiStep mixin. */
    public static void onOtterTick(OtterEntity otter) {
        // The countdown runs before tickForage, so a cooldown of 1 reaches 0 and forages on the
        // same tick.
        if (otter.f_19853_.f_46443_) return;
        if (!OtterTameState.isTamed(otter) || !otter.m_6084_()) return;
        OtterTameState.tickForageCooldown(otter);
        tickSwimBuddy(otter);
        tickForage(otter);
    }

    /** Owner swims noticeably faster while the otter is within 12 blocks. */
    private static void tickSwimBuddy(OtterEntity otter) {
        // Runs every 40 ticks, and each effect lasts 80 ticks, so refreshes overlap and the effect
        // does not lapse while the conditions hold.
        if (otter.f_19797_ % 40 != 0) return;
        Player owner = findOwner(otter);
        if (owner == null) return;
        // Squared distance is compared with 144 to check 12 blocks without a square root.
        if (!owner.m_20072_() || otter.m_20280_(owner) > 12.0 * 12.0) return;
        owner.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 80, 0, true, false, true));
        // Adds 30 air per refresh, capped by min at the maximum; for example 280 of 300 becomes
        // 300, not 310.
        if (owner.m_20146_() < owner.m_6062_())
            owner.m_20301_(Math.min(owner.m_6062_(), owner.m_20146_() + 30));
    }

    /** Tamed otters near water periodically forage a pearl or clam. */
    private static void tickForage(OtterEntity otter) {
        if (OtterTameState.isSitting(otter) || otter.isEating()) return;
        // Sitting or eating does not reset the cooldown; it keeps counting and foraging starts as
        // soon as the otter can.
        if (OtterTameState.getForageCooldown(otter) > 0) return;
        if (!nearWater(otter)) return;
        if (!(otter.f_19853_ instanceof ServerLevel server)) return;

        // The cooldown is only reset once every check has passed, so drops come FORAGE_INTERVAL
        // ticks apart while the otter stays near the fluid.
        OtterTameState.setForageCooldown(otter, OtterTameState.FORAGE_INTERVAL);

        // A roll below 0.35 gives a pearl and anything else gives a clam, so about 35 of every 100
        // forages yield pearls.
        boolean pearl = otter.m_217043_().m_188501_() < 0.35f;
        // The item is looked up by id in the crittersandcompanions namespace on every forage.
        Item  item  = Registry.f_122827_.m_7745_(
                new ResourceLocation("crittersandcompanions", pearl ? "pearl" : "clam"));
        ItemStack loot = new ItemStack(item);

        Vec3 mouth = otter.calculateMouthPos();
        ItemEntity drop = new ItemEntity(otter.f_19853_, mouth.m_7096_(), mouth.m_7098_(), mouth.m_7094_(), loot);
        // Adds a small random sideways push, scaled by 0.04, and a fixed upward push of 0.20.
        drop.m_20334_(otter.m_217043_().m_188583_() * 0.04, 0.20, otter.m_217043_().m_188583_() * 0.04);
        otter.f_19853_.m_7967_(drop);

        server.m_8767_(ParticleTypes.f_123795_, mouth.m_7096_(), mouth.m_7098_(), mouth.m_7094_(),
                8, 0.2, 0.1, 0.2, 0.02);
        server.m_8767_(ParticleTypes.f_123748_, mouth.m_7096_(), mouth.m_7098_() + 0.2, mouth.m_7094_(),
                4, 0.15, 0.1, 0.15, 0.0);
        otter.f_19853_.m_5594_(null, otter.m_20183_(), SoundEvents.f_12533_, SoundSource.NEUTRAL, 0.7f, 1.4f);

        Player owner = findOwner(otter);
        // The owner is only told when within 16 blocks, a squared distance of 256.
        if (owner instanceof ServerPlayer sp && otter.m_20280_(sp) < 16.0 * 16.0)
            sp.m_5661_(Component.m_237115_("message.ottertaming.forage"), true);
    }

    private static boolean nearWater(OtterEntity otter) {
        // Returns early when m_20072_ or isFloating is true; otherwise it scans a 5 by 3 by 5 box
        // of 75 positions and stops at the first fluid in the tag.
        if (otter.m_20072_() || otter.isFloating()) return true;
        Level level = otter.f_19853_;
        BlockPos pos = otter.m_20183_();
        for (int dx = -2; dx <= 2; dx++)
            for (int dy = -1; dy <= 1; dy++)
                for (int dz = -2; dz <= 2; dz++)
                    if (level.m_6425_(pos.m_7918_(dx, dy, dz)).m_205070_(FluidTags.f_13131_))
                        return true;
        return false;
    }

    /** True if the stack is any item in the fishes tag. */
    private static boolean isTamingFish(ItemStack stack) {
        // An empty stack fails before the tag check.
        return !stack.m_41619_() && stack.m_204117_(ItemTags.f_13156_);
    }

    private static void consumeOne(ItemStack s, Player p) { if (!p.m_150110_().f_35937_) s.m_41774_(1); }

    /**
     * Returns null when no owner UUID is stored; otherwise it returns whatever the level lookup
     * gives, and callers null-check that result.
     */
    private static Player findOwner(OtterEntity otter) {
        UUID id = OtterTameState.getOwnerUUID(otter);
        return id == null ? null : otter.f_19853_.m_46003_(id);
    }

    /**
     * Only a ServerLevel gets particles: seven, each with count 1 and zero spread, so all scatter
     * comes from the random offsets, starting half a block above the otter.
     */
    private static void spawnHearts(OtterEntity otter) {
        if (otter.f_19853_ instanceof ServerLevel server)
            for (int i = 0; i < 7; i++) {
                double ox = otter.m_217043_().m_188583_() * 0.25;
                double oy = otter.m_217043_().m_188500_() * 0.5;
                double oz = otter.m_217043_().m_188583_() * 0.25;
                server.m_8767_(ParticleTypes.f_123750_,
                        otter.m_20185_() + ox, otter.m_20186_() + 0.5 + oy, otter.m_20189_() + oz,
                        1, 0, 0, 0, 0);
            }
    }

    /**
     * Uses the same seven-particle scatter as spawnHearts with another particle type, shown when a
     * taming try fails.
     */
    private static void spawnSmoke(OtterEntity otter) {
        if (otter.f_19853_ instanceof ServerLevel server)
            for (int i = 0; i < 7; i++) {
                double ox = otter.m_217043_().m_188583_() * 0.25;
                double oy = otter.m_217043_().m_188500_() * 0.5;
                double oz = otter.m_217043_().m_188583_() * 0.25;
                server.m_8767_(ParticleTypes.f_123762_,
                        otter.m_20185_() + ox, otter.m_20186_() + 0.5 + oy, otter.m_20189_() + oz,
                        1, 0, 0, 0, 0);
            }
    }
}
