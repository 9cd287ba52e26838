/*
 * Holds the six rule groups read from the gameplay file. `DEFAULTS` serves two roles: `ConfigFile`
 * returns it when the file is invalid, and it is the base tree that user settings are merged into.
 */
package dev.dalvitro.hungerreborn.core.config;

import dev.dalvitro.hungerreborn.core.food.FixedFoodData;
import dev.dalvitro.hungerreborn.core.food.FoodStatsFormula;
import dev.dalvitro.hungerreborn.core.health.BonusDecayCurve;
import dev.dalvitro.hungerreborn.core.health.HealthRules;
import dev.dalvitro.hungerreborn.core.health.RegenRules;
import dev.dalvitro.hungerreborn.core.slot.EatingRules;
import dev.dalvitro.hungerreborn.core.slot.EffectMultiplier;
import dev.dalvitro.hungerreborn.core.slot.SlotTimerSpeed;

import java.util.List;
import java.util.Objects;

/**
 * The data read from {@code hungerreborn.json}.
 */
public record GameplayConfig(
        EatingRules eating,
        HealthRules health,
        RegenRules regen,
        SlotTimerSpeed timerSpeed,
        FoodStatsFormula foodStats,
        FixedFoodData fixedFoodData) {
    /**
     * Every setting a user leaves out of the file takes its value from here, because `ConfigFile`
     * starts from this tree.
     */
    public static final GameplayConfig DEFAULTS = new GameplayConfig(
        new EatingRules(3, 0.25),
        new HealthRules(6.0, 40.0, new BonusDecayCurve(0.3)),
        new RegenRules(10.0),
        new SlotTimerSpeed(0.5, List.of(new EffectMultiplier("farmersdelight:nourishment", 0.5))),
        new FoodStatsFormula(1.0, 0.25, 5.0, 20.0, 16.0),
        new FixedFoodData(17, 0.0));

    /**
     * Every group must be non-null. A group set to null in the file therefore fails construction,
     * and loading falls back to the defaults.
     */
    public GameplayConfig {
        Objects.requireNonNull(eating, "eating");
        Objects.requireNonNull(health, "health");
        Objects.requireNonNull(regen, "regen");
        Objects.requireNonNull(timerSpeed, "timerSpeed");
        Objects.requireNonNull(foodStats, "foodStats");
        Objects.requireNonNull(fixedFoodData, "fixedFoodData");
    }
}
