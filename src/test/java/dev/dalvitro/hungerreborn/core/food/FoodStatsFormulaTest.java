/*
 * FoodStatsFormula.statsFor is checked for a food of nutrition 4, once with no saturation and once
 * with enough saturation to hit the capped duration.
 */
package dev.dalvitro.hungerreborn.core.food;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FoodStatsFormulaTest {

    @Test
    void durationRunsFromMinimumToCappedMaximumWithSaturation() {
        FoodStatsFormula formula = new FoodStatsFormula(1.0, 0.25, 2.0, 10.0, 12.0);

        assertEquals(new FoodStats(4.0, 1.0, 2400), formula.statsFor(new NutritionFacts(4, 0.0)));
        assertEquals(new FoodStats(4.0, 1.0, 12000), formula.statsFor(new NutritionFacts(4, 24.0)));
    }
}
