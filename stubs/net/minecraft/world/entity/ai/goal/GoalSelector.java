// Plain stand-in for Minecraft 1.19.2's GoalSelector: goals in priority order; a goal starts only
// when no running goal holds one of its flags, and stops when it can't continue.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goal.priority = priority;
        goals.add(goal);
        goals.sort(Comparator.comparingInt(g -> g.priority));
    }

    public void tick() {
        for (Goal g : goals) if (g.running && !g.m_8045_()) { g.running = false; g.m_8041_(); }
        for (Goal g : goals)
            if (!g.running && goals.stream().noneMatch(o -> o.running && !Collections.disjoint(o.flags, g.flags)) && g.m_8036_()) {
                g.running = true;
                g.m_8056_();
            }
        for (Goal g : goals) if (g.running) g.m_8037_();
    }

    /** The running goals. */
    @Override public String toString() { return goals.stream().filter(g -> g.running).map(g -> g.getClass().getSimpleName()).toList().toString(); }
}
