/*
 * Takes over the otter's m_5584_ when a tamed otter handles a clam: it may spawn a pearl at the
 * otter's mouth with the chance from OtterTameState, plays a sound, uses up one clam and returns
 * the stack, cancelling the original method. Any other item, or an untamed otter, falls through to
 * the original code.
 */
package com.lorvivio.ottertaming.mixin;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;
import com.lorvivio.ottertaming.OtterTameState;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(OtterEntity.class)
public abstract class OtterEntityMixin {

   /**
    * Both items are looked up by these ids in the item registry on every call.
    */
   private static final ResourceLocation CLAM_ID = new ResourceLocation("crittersandcompanions", "clam");
   private static final ResourceLocation PEARL_ID = new ResourceLocation("crittersandcompanions", "pearl");

   @Inject(method = "m_5584_(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/world/item/ItemStack;", at = @At("HEAD"), cancellable = true, remap = false)
   private void ottertaming$betterPearls(Level level, ItemStack itemStack, CallbackInfoReturnable<ItemStack> cir) {
      OtterEntity self = (OtterEntity) (Object) this;

      Item clam = Registry.f_122827_.m_7745_(CLAM_ID);
      if (!itemStack.m_150930_(clam) || !OtterTameState.isTamed(self)) {
         return;
      }

      // With a chance of 0.3, a roll of 0.25 yields a pearl and 0.4 does not; a roll equal to the
      // chance also counts.
      if (self.m_217043_().m_188501_() <= OtterTameState.TAMED_CLAM_PEARL_CHANCE) {
         Vec3 mouthPos = self.calculateMouthPos();
         Item pearlItem = Registry.f_122827_.m_7745_(PEARL_ID);
         ItemEntity pearl = new ItemEntity(level, mouthPos.m_7096_(), mouthPos.m_7098_(), mouthPos.m_7094_(), new ItemStack(pearlItem));
         // Pops the pearl upward at 0.2 plus a small random jitter scaled by 0.05 on each axis.
         pearl.m_20334_(
               self.m_217043_().m_188583_() * 0.05,
               self.m_217043_().m_188583_() * 0.05 + 0.2,
               self.m_217043_().m_188583_() * 0.05);
         level.m_7967_(pearl);
      }

      // The sound plays whether or not a pearl dropped.
      level.m_6263_(null, self.m_20185_(), self.m_20186_(), self.m_20189_(),
            SoundEvents.f_12533_, SoundSource.NEUTRAL, 0.8F, 1.5F);

      // Consumes one clam; setting a return value on the cancellable callback skips the original
      // method body, so the clam is not handled twice.
      itemStack.m_41774_(1);
      cir.setReturnValue(itemStack);
   }
}
