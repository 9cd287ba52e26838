/*
 * Turns a food's vanilla nutrition and saturation into FoodStats: the health bonus and regen both
 * scale linearly with nutrition, so zero nutrition gives zero of each. Duration moves from the
 * minimum toward the maximum minutes as saturation climbs toward saturationForMaxDuration, and the
 * result is then converted to ticks.
 */
package dev.dalvitro.hungerreborn.core.food;

import dev.dalvitro.hungerreborn.core.GameTime;
import dev.dalvitro.hungerreborn.core.Require;

/**
 * Derives a food's stats from its nutrition and saturation. Duration scales
 * with saturation up to a cap, so low-saturation foods wear off sooner.
 */
public record FoodStatsFormula(
        double healthPerNutrition,
        double regenPerNutrition,
        double minDurationMinutes,
        double maxDurationMinutes,
        double saturationForMaxDuration) {

    public FoodStatsFormula {
        Require.atLeast(0.0, healthPerNutrition, "Health per nutrition");
        Require.atLeast(0.0, regenPerNutrition, "Regen per nutrition");
        Require.positive(minDurationMinutes, "Minimum duration in minutes");
        Require.atLeast(minDurationMinutes, maxDurationMinutes, "Maximum duration in minutes");
        Require.positive(saturationForMaxDuration, "Saturation for maximum duration");
    }

    public FoodStats statsFor(NutritionFacts food) {
        return new FoodStats(
                healthPerNutrition * food.nutrition(),
                regenPerNutrition * food.nutrition(),
                GameTime.minutesToTicks(durationMinutesFor(food.saturation())));
    }

    private double durationMinutesFor(double saturation) {
        // The share is capped at 1.0, so saturation past the threshold earns no extra time. For
        // example, with min 2, max 10 and threshold 8, saturation 4 gives share 0.5 and 2 + 8 *
        // 0.5 = 6 minutes, while saturation 12 gives 10.
        double shareOfMaximum = Math.min(saturation / saturationForMaxDuration, 1.0);
        return minDurationMinutes + (maxDurationMinutes - minDurationMinutes) * shareOfMaximum;
    }
}
