/*
 * JUnit tests that load the mod once, then drive a fresh server level holding an owner player and
 * one otter through right-clicks with held stacks and level ticks, checking what OtterTameState
 * reports. Most tests first tame the otter by feeding fish, with a tick before each feed, since
 * the tests expect at most one feed or sit toggle to count per tick. Outcomes are read from
 * health, stack counts, positions, effects, air and the item entities dropped into the level.
 */
package com.lorvivio.ottertaming;

import static org.junit.jupiter.api.Assertions.*;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the mod as the stand-in host does: mod constructed, mixins woven, level ticked. */
class OtterTamingTest {
    static final EntityType<OtterEntity> OTTER = new EntityType<>("otter");
    /**
     * Declared before owner and otter, whose initialisers run after it and use it; JUnit builds a
     * new test object per method, so each test has its own level.
     */
    final ServerLevel level = new ServerLevel();
    final ServerPlayer owner = join(new ServerPlayer(level, "owner"));
    final OtterEntity otter = join(new OtterEntity(OTTER, level));

    @BeforeAll
    static void load() { new OtterTamingMod(); }

    <T extends net.minecraft.world.entity.Entity> T join(T e) { e.f_19853_.m_7967_(e); return e; }

    /**
     * The registry keeps one Item per id, so equal ids give stacks of the same item.
     */
    static ItemStack stack(String namespace, String id, int count) {
        return new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation(namespace, id)), count);
    }

    /**
     * A player in the test level clicks its otter; any other player clicks the first entity of its
     * own level, such as the client otter, since that player never joins.
     */
    InteractionResult use(Player p, ItemStack held) {
        p.mainHand = held;
        return p.m_36157_(p.f_19853_ == level ? otter : p.f_19853_.entities.get(0), InteractionHand.MAIN_HAND);
    }

    void ticks(int n) { for (int i = 0; i < n; i++) level.tick(); }

    void tame() { tame(stack("minecraft", "cod", 64)); }

    /**
     * Ticks before each feed so that every feed lands on a new tick.
     */
    void tame(ItemStack fish) {
        while (!OtterTameState.isTamed(otter)) { level.tick(); use(owner, fish); }
    }

    /**
     * Counts item entities, not items, whose stack text ends with id.
     */
    long drops(String id) {
        return level.entities.stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().toString().endsWith(id)).count();
    }

    @Test
    void fishTameTheOtterOnePerTick() {
        ItemStack fish = stack("minecraft", "salmon", 64);
        assertEquals(InteractionResult.PASS, use(owner, stack("minecraft", "stick", 1)));
        int tries = 0;
        for (; !OtterTameState.isTamed(otter); tries++) {
            level.tick();
            assertEquals(InteractionResult.SUCCESS, use(owner, fish));
            // A second feed in the same tick still answers SUCCESS but uses no fish.
            if (!OtterTameState.isTamed(otter)) assertEquals(InteractionResult.SUCCESS, use(owner, fish));
        }
        // Taming on the first click of the third pass leaves tries at 3 and 61 salmon.
        assertEquals(64 - tries, fish.m_41613_());
        assertTrue(OtterTameState.isOwnedBy(otter, owner) && otter.persistent);
    }

    @Test
    void clientSideAndCreativeKeepTheFish() {
        Level client = new Level(true);
        join(new OtterEntity(OTTER, client));
        ItemStack fish = stack("minecraft", "cod", 5);
        // Player c never joins, so this clicks the client otter, and all 5 fish stay.
        assertEquals(InteractionResult.SUCCESS, use(new ServerPlayer(client, "c"), fish));
        assertEquals(5, fish.m_41613_());
        owner.m_150110_().f_35937_ = true;
        tame(fish);
        assertEquals(5, fish.m_41613_());
    }

    @Test
    void ownerHealsAHurtOtterWithFish() {
        tame();
        ItemStack fish = stack("minecraft", "cod", 3);
        level.tick();
        assertEquals(InteractionResult.PASS, use(owner, fish));
        // Health 10 drops to 5; another player's fish leaves it there, and the owner's adds 3 for
        // 8 and uses one fish.
        otter.m_6469_(new DamageSource("generic", null), 5);
        use(join(new ServerPlayer(level, "other")), fish);
        assertEquals(5, otter.m_21223_());
        use(owner, fish);
        assertEquals(8, otter.m_21223_());
        assertEquals(2, fish.m_41613_());
    }

    @Test
    void ownerTogglesSitAndFollow() {
        tame();
        ItemStack stick = stack("minecraft", "stick", 1);
        otter.target = owner;
        otter.aggressive = true;
        level.tick();
        assertEquals(InteractionResult.PASS, use(join(new ServerPlayer(level, "other")), stick));
        // Two clicks in one tick leave it sitting, so only the first one toggles.
        use(owner, stick);
        use(owner, stick);
        assertTrue(OtterTameState.isSitting(otter));
        assertTrue(otter.target == null && !otter.aggressive);
        level.tick();
        use(owner, stick);
        assertFalse(OtterTameState.isSitting(otter));
    }

    @Test
    void sittingOtterStaysWhereItIs() {
        tame();
        OtterTameState.setSitting(otter, true);
        // The distance, a path and a push of 1 would each move a standing otter; sitting keeps x
        // and z at 0.
        owner.m_7678_(30, 0, 0, 0, 0);
        otter.m_21573_().m_5624_(owner, 1);
        otter.m_20334_(1, 0, 1);
        ticks(40);
        assertEquals(0, otter.m_20185_());
        assertEquals(0, otter.m_20189_());
    }

    @Test
    void followsTheOwnerThroughWaterAndJumpsWhenFar() {
        tame();
        owner.m_7678_(12, 0, 0, 0, 0);
        ticks(2);
        // Following makes water free to path through; within 4 blocks, a squared distance of 16,
        // the cost is 8 again.
        assertEquals(0, otter.m_21439_(BlockPathTypes.WATER));
        ticks(40);
        assertTrue(otter.m_20280_(owner) <= 16);
        assertEquals(8, otter.m_21439_(BlockPathTypes.WATER));
        owner.m_7678_(100, 0, 0, 0, 0);
        ticks(2);
        // Navigation moves at most 0.3 per tick per unit of speed, so reaching the owner 100
        // blocks off in 2 ticks needs a jump.
        assertTrue(otter.m_20280_(owner) < 9);
    }

    @Test
    void jumpStaysInsideTheBorderAndOutOfSolidBlocks() {
        tame();
        // Only x 29 is free and inside the border; x 30 and 31 are free outside it.
        level.m_6857_().size = 61;
        // Solid in x 27 to 32, y -1 to 1 and z -3 to 2, except y 0 over x 28 to 31 and z -1 to 0.
        for (int x = 27; x <= 32; x++) for (int y = -1; y <= 1; y++) for (int z = -3; z <= 2; z++)
            if (y != 0 || x < 28 || x > 31 || z < -1 || z > 0) level.solid.add(new BlockPos(x, y, z));
        owner.m_7678_(30, 0, 0, 0, 0);
        ticks(400);
        assertEquals(new BlockPos(29, 0, 0), otter.m_20183_());
    }

    @Test
    void ownerDamageDoesNotHurtTheOtter() {
        tame();
        // The owner's blow and arrow leave health at 10; another player's blow and generic damage
        // take 1 each, down to 8.
        owner.m_5706_(otter);
        otter.m_6469_(new DamageSource("arrow", owner), 2);
        assertEquals(10, otter.m_21223_());
        join(new ServerPlayer(level, "other")).m_5706_(otter);
        otter.m_6469_(new DamageSource("generic", null), 1);
        assertEquals(8, otter.m_21223_());
    }

    @Test
    void ownerSwimmingNearbyGetsDolphinsGraceAndAir() {
        tame();
        level.water.add(new BlockPos(5, 0, 0));
        owner.m_7678_(5, 0, 0, 0, 0);
        owner.m_20301_(100);
        // Ticks until the otter's tick count reaches a multiple of 40, from 1 to 40 of them: from
        // a count of 95, n is 25.
        int n = 40 - otter.f_19797_ % 40;
        ticks(n);
        assertTrue(owner.effects.get(MobEffects.f_19593_) >= 79);
        // Air falls by 1 per tick in water, so the test expects 30 to be given back once.
        assertEquals(100 - n + 30, owner.m_20146_());
    }

    @Test
    void foragesOncePerIntervalNearWaterUnlessSitting() {
        tame();
        ticks(2400);
        assertEquals(0, drops("clam") + drops("pearl"));
        level.water.add(new BlockPos(2, 0, 0));
        OtterTameState.setSitting(otter, true);
        ticks(10);
        assertEquals(0, drops("clam") + drops("pearl"));
        OtterTameState.setSitting(otter, false);
        ticks(1);
        // Foraging resumes one tick after standing up; the next drop comes exactly 4800 ticks
        // later.
        assertEquals(1, drops("clam") + drops("pearl"));
        ticks(4799);
        assertEquals(1, drops("clam") + drops("pearl"));
        ticks(1);
        assertEquals(2, drops("clam") + drops("pearl"));
    }

    @Test
    void tamedOtterTurnsClamsIntoPearls() {
        ItemStack clams = stack("crittersandcompanions", "clam", 25);
        // Untamed, each clam is eaten after 10 ticks without a pearl; 10 of them leave 15.
        for (int i = 0; i < 10; i++) { use(owner, clams); ticks(11); }
        assertEquals(0, drops("pearl"));
        tame();
        use(owner, clams);
        ticks(11);
        for (int i = 0; i < 14; i++) otter.m_5584_(level, clams);
        assertEquals(0, clams.m_41613_());
        // Of the last 15 clams, one eaten by ticking and 14 by direct calls, some but not all give
        // pearls.
        assertTrue(drops("pearl") > 4 && drops("pearl") < 15);
    }

    @Test
    void tamingStateIsSavedAndLoaded() {
        tame();
        OtterTameState.setSitting(otter, true);
        CompoundTag tag = new CompoundTag();
        otter.m_7380_(tag);
        OtterEntity loaded = new OtterEntity(OTTER, level);
        loaded.m_7378_(tag);
        join(loaded);
        assertTrue(OtterTameState.isOwnedBy(loaded, owner) && OtterTameState.isSitting(loaded) && loaded.persistent);
        assertEquals(OtterTameState.getForageCooldown(otter), OtterTameState.getForageCooldown(loaded));
    }

    @Test
    void anyOtterGivesItsTamingStateThroughOtterTameAccess() {
        tame();
        assertTrue(((OtterTameAccess) otter).ottertaming$getData().m_128471_(OtterTameState.KEY_TAMED));
    }
}
