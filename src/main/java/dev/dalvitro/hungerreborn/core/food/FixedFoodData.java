package dev.dalvitro.hungerreborn.core.food;

import dev.dalvitro.hungerreborn.core.Require;

/**
 * A fixed food level and saturation. The food level stays within vanilla's
 * scale, and saturation never exceeds the food level.
 */
public record FixedFoodData(int foodLevel, double saturation) {

    private static final int VANILLA_MAX_FOOD_LEVEL = 20;

    public FixedFoodData {
        Require.between(0.0, VANILLA_MAX_FOOD_LEVEL, foodLevel, "Fixed food level");
        // The upper bound is this record's own food level, so food level 0 permits only saturation
        // 0.
        Require.between(0.0, foodLevel, saturation, "Fixed saturation");
    }
}
