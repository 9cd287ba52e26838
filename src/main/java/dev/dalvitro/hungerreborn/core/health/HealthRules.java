package dev.dalvitro.hungerreborn.core.health;

import dev.dalvitro.hungerreborn.core.Require;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;

import java.util.Objects;

/**
 * Computes the player's effective maximum health: the shared base plus every
 * slot's current bonus, rounded to a whole number and capped.
 */
public record HealthRules(double baseMaxHealth, double maxHealthCap, BonusDecayCurve bonusDecay) {

    public HealthRules {
        Require.positive(baseMaxHealth, "Base max health");
        Require.atLeast(baseMaxHealth, maxHealthCap, "Max health cap");
        Objects.requireNonNull(bonusDecay, "bonusDecay");
    }

    public double currentBonus(FoodSlot slot) {
        return bonusDecay.bonusAt(slot.stats().maxHealthBonus(), slot.remainingFraction());
    }

    public double maxHealth(FoodSlots slots) {
        double foodBonus = slots.slots().stream()
                .mapToDouble(this::currentBonus)
                .sum();
        // The sum is rounded once, not per slot: bonuses 1.4 and 1.3 add to 2.7 and give 3, so
        // base 20 becomes 23 before the cap.
        return Math.min(maxHealthCap, baseMaxHealth + Math.round(foodBonus));
    }
}
