/*
 * Holds one occupied slot as an immutable value whose remaining ticks stay between zero and the
 * food's full duration. freshlyEaten starts at the full duration, and drainedBy returns a new slot
 * clamped at zero, which isExpired then reports.
 */
package dev.dalvitro.hungerreborn.core.slot;

import dev.dalvitro.hungerreborn.core.Require;
import dev.dalvitro.hungerreborn.core.food.FoodStats;

import java.util.Objects;

/**
 * One occupied slot: a food, its stats and the ticks left before it expires.
 */
public record FoodSlot(String foodId, FoodStats stats, double remainingTicks) {

    public FoodSlot {
        Objects.requireNonNull(foodId, "foodId");
        Objects.requireNonNull(stats, "stats");
        Require.between(0.0, stats.durationTicks(), remainingTicks, "Remaining ticks");
    }

    public static FoodSlot freshlyEaten(String foodId, FoodStats stats) {
        return new FoodSlot(foodId, stats, stats.durationTicks());
    }

    public double remainingFraction() {
        // For example, 300 of 1200 ticks left gives 0.25, which EatingRules compares against its
        // reset threshold.
        return remainingTicks / stats.durationTicks();
    }

    public boolean isExpired() {
        return remainingTicks <= 0;
    }

    FoodSlot drainedBy(double ticks) {
        return new FoodSlot(foodId, stats, Math.max(0.0, remainingTicks - ticks));
    }
}
