/*
 * Moves a tamed, standing, non-eating otter toward its owner once it drifts beyond startDistance,
 * and places it beside the owner when the gap reaches teleportDistance. m_8036_ finds the owner by
 * UUID and stores it in the owner field, which m_8045_, m_8037_ and tryTeleportToOwner then read,
 * and m_8041_ clears it. m_8056_ saves the otter's water path cost and zeroes it, and m_8041_ puts
 * the saved value back. m_8037_ turns the otter toward the owner each tick but repaths or
 * teleports only when its countdown runs out.
 */
package com.lorvivio.ottertaming.goal;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;
import com.lorvivio.ottertaming.OtterTameState;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

/**
 * Follow goal for tamed otters.
 * Cancels when sitting.
 */
public class OtterFollowOwnerGoal extends Goal {

   private final OtterEntity otter;
   private final double speed;

   private Player owner;
   /**
    * Ticks left until m_8037_ next repaths or teleports; m_8056_ sets it to 0 so the first tick
    * acts at once, since --0 gives -1.
    */
   private int timeToRecalcPath;
   /**
    * Water cost the otter had before m_8056_ zeroed it, restored by m_8041_.
    */
   private float oldWaterCost;

   /**
    * These are plain lengths; every check squares them against the squared distance from m_20280_,
    * so a startDistance of 6 is compared with 36.
    */
   private final float startDistance;
   private final float stopDistance;
   private final float teleportDistance;

   public OtterFollowOwnerGoal(OtterEntity otter, double speed, float startDistance, float stopDistance, float teleportDistance) {
      this.otter = otter;
      this.speed = speed;
      this.startDistance = startDistance;
      this.stopDistance = stopDistance;
      this.teleportDistance = teleportDistance;
      this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
   }

   @Override
   public boolean m_8036_() {
      if (!OtterTameState.isTamed(otter) || OtterTameState.isSitting(otter) || otter.isEating()) {
         return false;
      }

      UUID ownerUuid = OtterTameState.getOwnerUUID(otter);
      if (ownerUuid == null) {
         return false;
      }

      Player player = otter.f_19853_.m_46003_(ownerUuid);
      if (player == null || player.m_5833_()) {
         return false;
      }

      // With startDistance 5, a squared distance of 20 ends here and 30 goes on to follow.
      if (otter.m_20280_(player) < this.startDistance * this.startDistance) {
         return false;
      }

      this.owner = player;
      return true;
   }

   @Override
   public boolean m_8045_() {
      // Ends when the owner was cleared, fails m_6084_, or the otter sits; otherwise it runs until
      // the otter is within stopDistance.
      if (owner == null || !owner.m_6084_() || OtterTameState.isSitting(otter)) {
         return false;
      }
      return otter.m_20280_(owner) > this.stopDistance * this.stopDistance;
   }

   @Override
   public void m_8056_() {
      this.timeToRecalcPath = 0;
      this.oldWaterCost = otter.m_21439_(BlockPathTypes.WATER);
      otter.m_21441_(BlockPathTypes.WATER, 0.0F);  // allow water pathing
   }

   @Override
   public void m_8041_() {
      this.owner = null;
      otter.m_21573_().m_26573_();
      otter.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
   }

   @Override
   public void m_8037_() {
      if (owner == null) {
         return;
      }

      // The look update runs every tick, even on ticks that skip the path update.
      otter.m_21563_().m_24960_(owner, 10.0F, otter.m_8132_());

      if (--this.timeToRecalcPath <= 0) {
         this.timeToRecalcPath = this.m_183277_(10);
         double distSq = otter.m_20280_(owner);

         // With teleportDistance 12, any distSq of 144 or more moves the otter directly instead of
         // pathing.
         if (distSq >= this.teleportDistance * this.teleportDistance) {
            tryTeleportToOwner();
         } else {
            double moveSpeed = this.speed;
            // sprint when far away
            if (distSq > 100.0) {
               // distSq 100 is 10 blocks, so at 12 blocks (144) with speed 1.0 the otter paths at
               // 1.35.
               moveSpeed *= 1.35;
            }
            otter.m_21573_().m_5624_(owner, moveSpeed);
         }
      }
   }

   private void tryTeleportToOwner() {
      BlockPos ownerPos = owner.m_20183_();
      // Up to 10 random spots around the owner's block, centred by subtracting 2, 1 and 2; the
      // first spot that tryTeleport accepts ends the loop, and if none does the otter stays put
      // until the next recalculation.
      for (int i = 0; i < 10; i++) {
         int dx = otter.m_217043_().m_188503_(5) - 2;
         int dy = otter.m_217043_().m_188503_(3) - 1;
         int dz = otter.m_217043_().m_188503_(5) - 2;
         if (tryTeleport(ownerPos.m_123341_() + dx, ownerPos.m_123342_() + dy, ownerPos.m_123343_() + dz)) {
            return;
         }
      }
   }

   private boolean tryTeleport(int x, int y, int z) {
      Level level = otter.f_19853_;
      BlockPos pos = new BlockPos(x, y, z);
      // target must be inside the world border and leave room for the otter
      if (!level.m_6857_().m_61937_(pos)) {
         return false;
      }
      // Shifts the otter's current box by the gap to the target corner and asks the level whether
      // that box has room.
      if (!level.m_45756_(otter, otter.m_20191_().m_82386_(x - otter.m_20185_(), y - otter.m_20186_(), z - otter.m_20189_()))) {
         return false;
      }
      // Lands on the block centre horizontally, keeps the otter's rotations, then drops its old
      // path.
      otter.m_7678_(x + 0.5, y, z + 0.5, otter.m_146908_(), otter.m_146909_());
      otter.m_21573_().m_26573_();
      return true;
   }
}
