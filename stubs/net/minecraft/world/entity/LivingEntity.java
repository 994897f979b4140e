// Plain stand-in for Minecraft 1.19.2's LivingEntity: health, effects, the held item and damage.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public final Map<MobEffect, Integer> effects = new LinkedHashMap<>();
    public ItemStack mainHand = ItemStack.f_41583_;
    protected float maxHealth = 20, health = 20;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    /** Air drops in water, effects count down, then aiStep. */
    @Override public void m_8119_() {
        super.m_8119_();
        if (m_20072_()) m_20301_(Math.max(0, m_20146_() - 1));
        effects.replaceAll((effect, ticks) -> ticks - 1);
        effects.values().removeIf(ticks -> ticks <= 0);
        m_8107_();
    }

    /** Moves by the delta movement, which then slows down. */
    public void m_8107_() {
        Vec3 d = m_20184_();
        m_7678_(m_20185_() + d.m_7096_(), m_20186_() + d.m_7098_(), m_20189_() + d.m_7094_(), m_146908_(), m_146909_());
        m_20256_(d.m_82542_(0.5, 0.5, 0.5));
    }

    /**
     * Always takes the full amount and returns true here, while Minecraft can refuse a hit, as
     * during invulnerability ticks.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        health = Math.max(0, health - amount);
        f_19853_.show(this + " takes " + amount + " " + source.id() + " damage, health " + health);
        return true;
    }

    /**
     * Replaces any running effect here; Minecraft ignores a new one that is neither stronger nor
     * longer.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect(), effect.duration());
        f_19853_.show(this + " gets " + effect.effect() + " for " + effect.duration() + " ticks");
        return true;
    }

    public float m_21223_() { return health; }
    public float m_21233_() { return maxHealth; }
    public void m_5634_(float amount) { health = Math.min(maxHealth, health + amount); }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.f_41583_; }
    public boolean m_6162_() { return false; }
    @Override public boolean m_6084_() { return health > 0; }
}
