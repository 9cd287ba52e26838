package dev.dalvitro.hungerreborn.core.health;

import dev.dalvitro.hungerreborn.core.Require;

/**
 * How a slot's max-health bonus falls as the slot drains, expressed relative
 * to the food's full bonus. Exponent 1 is linear; lower values hold the
 * bonus high and then drop it sharply near empty.
 */
public record BonusDecayCurve(double exponent) {

    public BonusDecayCurve {
        Require.atLeast(0.0, exponent, "Bonus decay exponent");
    }

    public double bonusAt(double maxBonus, double remainingFraction) {
        // Checked first because exponent 0 would otherwise give the full bonus at empty.
        if (remainingFraction <= 0.0) {
            return 0.0;
        }
        // Fractions above 1 are clamped; exponent 2 at half remaining keeps a quarter of the
        // bonus.
        return maxBonus * Math.pow(Math.min(remainingFraction, 1.0), exponent);
    }
}
