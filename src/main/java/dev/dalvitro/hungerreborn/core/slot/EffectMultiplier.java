package dev.dalvitro.hungerreborn.core.slot;

import dev.dalvitro.hungerreborn.core.Require;

import java.util.Objects;

/**
 * How fast slot timers run while a potion effect is active. The multiplier is applied on top of the
 * hunger speedup; values between 0 and 1 slow the timers down.
 */
public record EffectMultiplier(String effect, double multiplier) {

    public EffectMultiplier {
        Objects.requireNonNull(effect, "effect");
        // Zero is allowed and stops the timers while the effect runs.
        Require.atLeast(0.0, multiplier, "Timer multiplier of " + effect);
    }
}
