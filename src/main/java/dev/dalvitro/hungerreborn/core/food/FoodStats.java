package dev.dalvitro.hungerreborn.core.food;

import dev.dalvitro.hungerreborn.core.Require;

/** The values a single food contributes to the system. */
public record FoodStats(double maxHealthBonus, double regenPerInterval, int durationTicks) {

    /**
     * Zero bonus and zero regen are allowed, but a food always lasts at least one tick.
     */
    public FoodStats {
        Require.atLeast(0.0, maxHealthBonus, "Max health bonus");
        Require.atLeast(0.0, regenPerInterval, "Regen per interval");
        Require.atLeast(1, durationTicks, "Duration in ticks");
    }
}
