package dev.dalvitro.hungerreborn.core.food;

import dev.dalvitro.hungerreborn.core.Require;

/** The vanilla numbers a food item reports about itself. */
public record NutritionFacts(int nutrition, double saturation) {

    /**
     * Zero is allowed for both values; negatives are rejected.
     */
    public NutritionFacts {
        Require.atLeast(0, nutrition, "Nutrition");
        Require.atLeast(0.0, saturation, "Saturation");
    }
}
