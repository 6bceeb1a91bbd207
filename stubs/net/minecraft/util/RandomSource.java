// Stand-in for Minecraft 1.20.1: RandomSource (random numbers; create() wraps java.util.Random).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);

    default int m_216332_(int min, int max) { return min + m_188503_(max - min + 1); }

    static RandomSource create() { return wrap(new Random()); }

    private static RandomSource wrap(Random r) {
        return new RandomSource() {
            public double m_188500_() { return r.nextDouble(); }
            public float m_188501_() { return r.nextFloat(); }
            public int m_188503_(int bound) { return r.nextInt(bound); }
        };
    }
}
