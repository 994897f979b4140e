// Plain stand-in for Critters & Companions' OtterEntity: an otter that takes a clam and eats it a
// short time later, with the methods that the mod's mixins target.
package com.github.eterdelta.crittersandcompanions.entity;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class OtterEntity extends Mob {
    private static final Item CLAM = Registry.f_122827_.m_7745_(new ResourceLocation("crittersandcompanions", "clam"));
    private ItemStack eating = ItemStack.f_41583_;
    private int eatTicks;

    public OtterEntity(EntityType<? extends OtterEntity> type, Level level) {
        super(type, level);
        maxHealth = health = 10;
    }

    /**
     * Registers no goals in this stub, unlike the mod's otter, which adds its own AI goals.
     */
    @Override protected void m_8099_() {}
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); }

    @Override public void m_8107_() {
        super.m_8107_();
        if (eatTicks > 0 && --eatTicks == 0) eating = m_5584_(f_19853_, eating);
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        m_146852_(GameEvent.f_157806_, this);
        stack.m_41774_(1);
        return stack;
    }

    @Override public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!m_6898_(stack) || isEating()) return super.m_6071_(player, hand);
        stack.m_41774_(1);
        eating = new ItemStack(CLAM);
        eatTicks = 10;
        return InteractionResult.SUCCESS;
    }

    public boolean m_6898_(ItemStack stack) { return stack.m_150930_(CLAM); }
    public boolean isEating() { return eatTicks > 0; }
    public boolean isFloating() { return m_20072_() && !f_19853_.water.contains(m_20183_().m_7918_(0, 1, 0)); }

    public Vec3 calculateMouthPos() {
        double yaw = Math.toRadians(m_146908_());
        return new Vec3(m_20185_() - Math.sin(yaw) * 0.5, m_20186_() + 0.3, m_20189_() + Math.cos(yaw) * 0.5);
    }
}
