// Plain stand-in for Minecraft 1.19.2's RandomSource, over a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public RandomSource(long seed) { super(seed); }

    public int m_188503_(int bound) { return nextInt(bound); }
    public float m_188501_() { return nextFloat(); }
    public double m_188583_() { return nextGaussian(); }
    public double m_188500_() { return nextDouble(); }
}
