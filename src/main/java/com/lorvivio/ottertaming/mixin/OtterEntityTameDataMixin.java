/*
 * Gives each OtterEntity its own tag of taming state, reachable through OtterTameAccess. The tag
 * is written into the one passed to m_7380_ under OtterTameState.ROOT and read back from the one
 * passed to m_7378_. The mixin also adds OtterSitGoal and OtterFollowOwnerGoal to f_21345_, and
 * calls OtterEvents.onOtterTick after each run of m_8107_.
 */
package com.lorvivio.ottertaming.mixin;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;
import com.lorvivio.ottertaming.OtterEvents;
import com.lorvivio.ottertaming.OtterTameAccess;
import com.lorvivio.ottertaming.OtterTameState;
import com.lorvivio.ottertaming.goal.OtterFollowOwnerGoal;
import com.lorvivio.ottertaming.goal.OtterSitGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds persisted taming state to the mod's OtterEntity via mixin, along with
 * sit and follow-owner goals and a per-tick hook.
 */
@Mixin(OtterEntity.class)
public abstract class OtterEntityTameDataMixin extends Mob implements OtterTameAccess {

    @Unique
    private CompoundTag ottertaming$state = new CompoundTag();

    protected OtterEntityTameDataMixin(EntityType<? extends Mob> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Returns the field itself, so changes callers make to it are what the next save writes.
     */
    @Override
    public CompoundTag ottertaming$getData() {
        return ottertaming$state;
    }

    @Inject(method = "m_8099_", at = @At("TAIL"), remap = false)
    private void ottertaming$goals(CallbackInfo ci) {
        // Casts through Object because the compiler does not know this mixin is an OtterEntity,
        // though at runtime it is one.
        OtterEntity otter = (OtterEntity) (Object) this;
        // Sit takes priority over following.
        this.f_21345_.m_25352_(2, new OtterSitGoal(otter));
        this.f_21345_.m_25352_(3, new OtterFollowOwnerGoal(otter, 1.25, 10.0F, 4.0F, 16.0F));
    }

    @Inject(method = "m_7380_", at = @At("RETURN"), remap = false)
    private void ottertaming$save(CompoundTag nbt, CallbackInfo ci) {
        nbt.m_128365_(OtterTameState.ROOT, ottertaming$state.m_6426_());
    }

    @Inject(method = "m_7378_", at = @At("RETURN"), remap = false)
    private void ottertaming$load(CompoundTag nbt, CallbackInfo ci) {
        // Replaces the state only when the incoming tag holds ROOT, and otherwise keeps the
        // current state, which is the empty tag from the field if nothing was loaded before.
        if (nbt.m_128441_(OtterTameState.ROOT)) {
            ottertaming$state = nbt.m_128469_(OtterTameState.ROOT);
        }
    }

    @Inject(method = "m_8107_", at = @At("TAIL"), remap = false)
    private void ottertaming$tick(CallbackInfo ci) {
        OtterEvents.onOtterTick((OtterEntity) (Object) this);
    }
}
