package dev.dalvitro.hungerreborn.core.food;

import dev.dalvitro.hungerreborn.core.GameTime;
import dev.dalvitro.hungerreborn.core.Require;

import java.util.Optional;

/**
 * Per-field overrides applied on top of the derived stats. Empty fields keep
 * the derived value; an empty always-edible flag keeps the fallback answer.
 */
public record FoodOverride(
        Optional<Double> maxHealthBonus,
        Optional<Double> regenPerInterval,
        Optional<Double> durationMinutes,
        Optional<Boolean> alwaysEdible) {

    /** No changes at all: every field falls back to the derived value. */
    public static final FoodOverride NONE =
            new FoodOverride(Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty());

    public FoodOverride {
        maxHealthBonus.ifPresent(value -> Require.atLeast(0.0, value, "Max health bonus"));
        regenPerInterval.ifPresent(value -> Require.atLeast(0.0, value, "Regen per interval"));
        // Checked in ticks so an override that converts to under one tick fails here, not later
        // inside FoodStats.
        durationMinutes.ifPresent(value -> Require.atLeast(1,
                GameTime.minutesToTicks(value),
                "Duration in ticks"));
    }

    /** Replaces each derived field this override sets, leaving the rest alone. */
    public FoodStats applyTo(FoodStats derived) {
        // Durations are converted to ticks only here; the derived duration is already in ticks.
        return new FoodStats(
                maxHealthBonus.orElse(derived.maxHealthBonus()),
                regenPerInterval.orElse(derived.regenPerInterval()),
                durationMinutes.map(GameTime::minutesToTicks).orElse(derived.durationTicks()));
    }

    /** The override's flag when set, otherwise the given fallback. */
    public boolean isAlwaysEdible(boolean withoutOverride) {
        return alwaysEdible.orElse(withoutOverride);
    }

    /**
     * The always-edible flag is left out, so an override setting only that flag changes no stats.
     */
    public boolean changesStats() {
        return maxHealthBonus.isPresent() || regenPerInterval.isPresent() || durationMinutes.isPresent();
    }

    /**
     * Layers this override on top of one listed beneath it: every field this
     * override sets wins, and the lower one fills in what it leaves alone.
     */
    public FoodOverride over(FoodOverride below) {
        // Fields layer independently: regen set here and duration set only below gives both
        // values.
        return new FoodOverride(
                maxHealthBonus.or(below::maxHealthBonus),
                regenPerInterval.or(below::regenPerInterval),
                durationMinutes.or(below::durationMinutes),
                alwaysEdible.or(below::alwaysEdible));
    }
}
