package com.lorvivio.ottertaming.mixin;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;
import com.lorvivio.ottertaming.OtterEvents;
import com.lorvivio.ottertaming.OtterTameAccess;
import com.lorvivio.ottertaming.goal.OtterFollowOwnerGoal;
import com.lorvivio.ottertaming.goal.OtterSitGoal;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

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
public abstract class OtterEntityTameDataMixin extends class_1308 implements OtterTameAccess {

    /**
     * Starts empty so otters never tamed still save and tick without a null check.
     */
    @Unique
    private class_2487 ottertaming$state = new class_2487();

    protected OtterEntityTameDataMixin(class_1299<? extends class_1308> entityType, class_1937 world) {
        super((class_1299) entityType, world);
    }

    @Override
    public class_2487 ottertaming$getData() {
        return ottertaming$state;
    }

    /**
     * Added at the tail so these goals join the otter's own goals instead of replacing them.
     */
    @Inject(method = "method_5959", at = @At("TAIL"), remap = false)
    private void ottertaming$goals(CallbackInfo ci) {
        OtterEntity otter = (OtterEntity) (Object) this;
        // Sit takes priority over following.
        this.field_6201.method_6277(2, new OtterSitGoal(otter));
        // Speed 1.25, starts following beyond 10 blocks, stops within 4, and 16 is the last
        // distance argument.
        this.field_6201.method_6277(3, new OtterFollowOwnerGoal(otter, 1.25, 10.0F, 4.0F, 16.0F));
    }

    @Inject(method = "method_5652", at = @At("RETURN"), remap = false)
    private void ottertaming$save(class_2487 nbt, CallbackInfo ci) {
        // A copy is written so later changes to the live state do not alter the saved tag.
        nbt.method_10566("ottertaming", ottertaming$state.method_10553());
    }

    @Inject(method = "method_5749", at = @At("RETURN"), remap = false)
    private void ottertaming$load(class_2487 nbt, CallbackInfo ci) {
        // Older saves lack this key; the empty state is kept then.
        if (nbt.method_10545("ottertaming")) {
            // The loaded tag is held directly, so edits through the getter change what is saved
            // next.
            ottertaming$state = nbt.method_10562("ottertaming");
        }
    }

    @Inject(method = "method_6007", at = @At("TAIL"), remap = false)
    private void ottertaming$tick(CallbackInfo ci) {
        OtterEvents.onOtterTick((OtterEntity) (Object) this);
    }
}
