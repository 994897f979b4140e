/*
 * Holds a tamed otter in place for as long as OtterTameState reports it sitting, claiming the jump
 * and move flags while it runs.
 */
package com.lorvivio.ottertaming.goal;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;
import com.lorvivio.ottertaming.OtterTameState;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Sit goal for tamed otters: keeps a sitting otter in place.
 */
public class OtterSitGoal extends Goal {

   private final OtterEntity otter;

   public OtterSitGoal(OtterEntity otter) {
      this.otter = otter;
      this.m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
   }

   @Override
   public boolean m_8036_() {
      if (!OtterTameState.isTamed(otter)) {
         return false;
      }
      return OtterTameState.isSitting(otter);
   }

   @Override
   public boolean m_8045_() {
      // Uses the same test as m_8036_, so standing up or losing tame status ends the goal.
      return m_8036_();
   }

   @Override
   public void m_8056_() {
      otter.m_21573_().m_26573_();
      otter.m_6862_(false);
   }

   @Override
   public void m_8037_() {
      // Stops navigation every tick, so a path set by anything else is dropped at once.
      otter.m_21573_().m_26573_();
      // Cancel horizontal movement; vertical movement is kept
      otter.m_20256_(otter.m_20184_().m_82542_(0.0, 1.0, 0.0));
   }
}
