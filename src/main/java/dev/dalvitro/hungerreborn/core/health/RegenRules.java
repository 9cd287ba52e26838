/*
 * Converts a regen cadence in seconds to game ticks, and sums every slot's flat regenPerInterval
 * into one heal amount, ignoring how drained each slot is.
 */
package dev.dalvitro.hungerreborn.core.health;

import dev.dalvitro.hungerreborn.core.GameTime;
import dev.dalvitro.hungerreborn.core.Require;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;

/**
 * Decides when regen fires and sums the per-interval heal across all slots.
 */
public record RegenRules(double intervalSeconds) {

    private static final double SHORTEST_INTERVAL_SECONDS = 0.05;

    public RegenRules {
        Require.atLeast(SHORTEST_INTERVAL_SECONDS, intervalSeconds, "Regen interval in seconds");
    }

    public int intervalTicks() {
        return GameTime.secondsToTicks(intervalSeconds);
    }

    public boolean healsOnTick(long tick) {
        // Heals on every tick that is a multiple of the interval, including tick 0; with a 20-tick
        // interval, ticks 0, 20 and 40 heal.
        return tick % intervalTicks() == 0L;
    }

    public double healAmount(FoodSlots slots) {
        return slots.slots().stream()
                .mapToDouble(slot -> slot.stats().regenPerInterval())
                .sum();
    }
}
