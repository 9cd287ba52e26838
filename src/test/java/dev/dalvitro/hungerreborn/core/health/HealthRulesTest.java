/*
 * HealthRules.maxHealth is checked as a base plus the slots' bonuses under a cap, along with
 * BonusDecayCurve.bonusAt at two points.
 */
package dev.dalvitro.hungerreborn.core.health;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dalvitro.hungerreborn.core.food.FoodStats;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;

import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class HealthRulesTest {

    private final HealthRules rules = new HealthRules(20.0, 40.0, new BonusDecayCurve(1.0));

    @Test
    void roundsTheSummedBonusOnceThenCaps() {
        // 1.4 + 1.3 = 2.7 rounds to 3, giving 20 + 3 = 23; rounding each bonus first would give 1
        // + 1 and only 22.
        assertEquals(23.0, rules.maxHealth(fullSlots(1.4, 1.3)));
        // 20 + 25 = 45 is capped at 40.
        assertEquals(40.0, rules.maxHealth(fullSlots(15.0, 10.0)));
    }

    @Test
    void bonusDecayCurveFallsWithTheSlotAndIsZeroWhenEmpty() {
        assertEquals(2.0, new BonusDecayCurve(2.0).bonusAt(8.0, 0.5));
        assertEquals(0.0, new BonusDecayCurve(0.0).bonusAt(8.0, 0.0));
    }

    private static FoodSlots fullSlots(double... bonuses) {
        return new FoodSlots(IntStream.range(0, bonuses.length)
                .mapToObj(index -> FoodSlot.freshlyEaten("food" + index, new FoodStats(bonuses[index], 0.0, 100)))
                .toList());
    }
}
