/*
 * Hooks the start of a LivingEntity method that takes a DamageSource and an amount. For otters, it
 * asks OtterEvents.shouldCancelDamage, passing the entity from source.m_7639_(), and a true answer
 * ends the call early with false.
 */
package com.lorvivio.ottertaming.mixin;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;
import com.lorvivio.ottertaming.OtterEvents;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Cancels damage dealt to otters when the taming logic says the attacker should not hurt them.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityDamageMixin {

    @Inject(method = "m_6469_", at = @At("HEAD"), cancellable = true, remap = true)
    private void ottertaming$noOwnerDamage(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The mixin applies to every living entity, so this pattern match limits the check to
        // otters, and all others run the original method unchanged.
        if ((Object) this instanceof OtterEntity otter) {
            if (OtterEvents.shouldCancelDamage(otter, source.m_7639_())) {
                cir.setReturnValue(false);
            }
        }
    }
}
