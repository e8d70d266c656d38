// Stand-in (stubs/): randomness; create(seed) gives a seeded source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_();

    int m_188503_(int bound);

    boolean m_188499_();

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public double m_188500_() { return r.nextDouble(); }
            public int m_188503_(int bound) { return r.nextInt(bound); }
            public boolean m_188499_() { return r.nextBoolean(); }
        };
    }
}
