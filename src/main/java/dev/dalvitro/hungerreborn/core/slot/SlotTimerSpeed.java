package dev.dalvitro.hungerreborn.core.slot;

import dev.dalvitro.hungerreborn.core.Require;

import java.util.List;
import java.util.function.Predicate;

/**
 * How fast slot timers run: each hunger level adds a speedup, and the multipliers of all active
 * effects are applied on top.
 */
public record SlotTimerSpeed(double hungerSpeedupPerLevel, List<EffectMultiplier> effectMultipliers) {

    public SlotTimerSpeed {
        Require.atLeast(0.0, hungerSpeedupPerLevel, "Hunger speedup per level");
        // The multipliers are copied, so later changes to the caller's list do not alter the
        // speed.
        effectMultipliers = List.copyOf(effectMultipliers);
    }

    /**
     * @param isEffectActive asks whether a potion effect is currently running
     * @return the factor the tick passes by; at hunger level 0 with no active effects it equals 1
     */
    public double multiplier(int hungerLevel, Predicate<String> isEffectActive) {
        Require.atLeast(0, hungerLevel, "Hunger level");

        // This is the product of all active effect multipliers, or 1.0 when none is active.
        double speedupFromEffects = effectMultipliers.stream()
                .filter(effect -> isEffectActive.test(effect.effect()))
                .mapToDouble(EffectMultiplier::multiplier)
                .reduce(1.0, (product, multiplier) -> product * multiplier);

        // For example, with 0.1 per level at hunger level 3 and one active 0.5 effect: (1 + 0.3) *
        // 0.5 = 0.65.
        return (1.0 + hungerSpeedupPerLevel * hungerLevel) * speedupFromEffects;
    }
}
