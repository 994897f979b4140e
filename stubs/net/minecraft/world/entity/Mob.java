// Plain stand-in for Minecraft 1.19.2's Mob: goals, navigation, target and pathfinding costs.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public boolean persistent, aggressive;
    public LivingEntity target;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl look = new LookControl();
    private final Map<BlockPathTypes, Float> malus = new EnumMap<>(BlockPathTypes.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    protected void m_8099_() {}

    /** Goals, then navigation, then movement. */
    @Override public void m_8107_() {
        // Selects goals every tick here; Minecraft selects new goals only every other tick,
        // updating running ones in between.
        f_21345_.tick();
        navigation.tick();
        super.m_8107_();
    }

    /** The mob's own answer to a right-click. */
    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void m_21530_() { persistent = true; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return look; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public void m_6862_(boolean aggressive) { this.aggressive = aggressive; }
    public int m_8132_() { return 40; }
    public float m_21439_(BlockPathTypes type) { return malus.getOrDefault(type, type.malus); }
    public void m_21441_(BlockPathTypes type, float cost) { malus.put(type, cost); }
}
