// Stand-in for Minecraft's RandomSource (the game can't be had here), seeded so runs repeat.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        random = new Random(seed);
    }

    /** A value within mean ± spread, more often near the mean. */
    public double triangle(double mean, double spread) {
        return mean + spread * (random.nextDouble() - random.nextDouble());
    }
}
