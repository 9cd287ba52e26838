/*
 * RegenRules with a 2.5-second interval is checked for which ticks heal and how much one heal
 * gives across the slots.
 */
package dev.dalvitro.hungerreborn.core.health;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dalvitro.hungerreborn.core.food.FoodStats;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;

import java.util.List;

import org.junit.jupiter.api.Test;

class RegenRulesTest {

    private final RegenRules rules = new RegenRules(2.5);

    @Test
    void healsOnEveryMultipleOfTheIntervalInTicks() {
        // 2.5 s is 50 ticks at the game's 20 ticks a second, so tick 0 heals and tick 49 does not.
        assertTrue(rules.healsOnTick(0));
        assertFalse(rules.healsOnTick(49));
    }

    @Test
    void healSumsTheFullRegenOfEverySlot() {
        FoodSlots slots = new FoodSlots(List.of(
                FoodSlot.freshlyEaten("apple", new FoodStats(0.0, 1.0, 100)),
                new FoodSlot("bread", new FoodStats(0.0, 0.5, 100), 1)));

        // The bread slot has only one tick left yet still gives its whole 0.5, so the heal is 1.0
        // + 0.5 = 1.5.
        assertEquals(1.5, rules.healAmount(slots));
    }
}
