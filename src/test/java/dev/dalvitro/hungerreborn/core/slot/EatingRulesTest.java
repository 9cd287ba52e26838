/*
 * EatingRules is exercised with two slots and a 0.25 reset threshold, checking which EatDecision
 * each state of FoodSlots gives and how eat changes the slots it is handed. Every slot's FoodStats
 * lasts 100 ticks, so the threshold falls at 25 ticks left.
 */
package dev.dalvitro.hungerreborn.core.slot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dalvitro.hungerreborn.core.food.FoodStats;

import java.util.List;

import org.junit.jupiter.api.Test;

class EatingRulesTest {

    private static final FoodStats STATS = new FoodStats(4.0, 1.0, 100);
    private static final FoodStats NEW_STATS = new FoodStats(6.0, 2.0, 200);
    private final EatingRules rules = new EatingRules(2, 0.25);

    @Test
    void fillsFreeSlotsAndRefusesRepeatsAndFoodsWithoutRoom() {
        FoodSlots slots = new FoodSlots(List.of(FoodSlot.freshlyEaten("bread", STATS)));

        assertEquals(EatDecision.FILL_EMPTY_SLOT, rules.eat(slots, "apple", STATS));
        // After apple fills the second slot, eating apple again is refused even with other stats,
        // and carrot finds both slots held above the threshold.
        assertEquals(EatDecision.ALREADY_EATEN, rules.eat(slots, "apple", NEW_STATS));
        assertEquals(EatDecision.NO_ROOM, rules.eat(slots, "carrot", STATS));

        assertFalse(rules.hasRoomForSomeFood(slots));
        // Only the first eat changed the list, appending apple after bread; the refused calls left
        // it alone.
        assertEquals(List.of(FoodSlot.freshlyEaten("bread", STATS), FoodSlot.freshlyEaten("apple", STATS)),
                slots.slots());
    }

    @Test
    void resetsOwnSlotOnceItFallsToTheThreshold() {
        FoodSlots slots = new FoodSlots(List.of(new FoodSlot("apple", STATS, 26), new FoodSlot("bread", STATS, 90)));

        // 26 of 100 ticks left is above 0.25. After passTime(1), 25 of 100 is exactly at the
        // threshold, which is enough to reset.
        assertEquals(EatDecision.ALREADY_EATEN, rules.eat(slots, "apple", NEW_STATS));
        slots.passTime(1);
        assertEquals(EatDecision.RESET_SLOT, rules.eat(slots, "apple", NEW_STATS));

        // The reset swaps the apple slot in place for fresh NEW_STATS, and bread shows the tick
        // that passed, going from 90 to 89.
        assertEquals(List.of(FoodSlot.freshlyEaten("apple", NEW_STATS), new FoodSlot("bread", STATS, 89)),
                slots.slots());
    }

    @Test
    void replacesTheResettableSlotClosestToExpiringWhenAllAreFull() {
        FoodSlots slots = new FoodSlots(List.of(new FoodSlot("apple", STATS, 20), new FoodSlot("bread", STATS, 10)));

        assertTrue(rules.hasRoomForSomeFood(slots));
        // Both slots are at or under 25 ticks, so both are replaceable; bread's 10 ticks are fewer
        // than apple's 20, so carrot takes bread's place.
        assertEquals(EatDecision.REPLACE_EXPIRING_SLOT, rules.eat(slots, "carrot", NEW_STATS));

        assertEquals(List.of(new FoodSlot("apple", STATS, 20), FoodSlot.freshlyEaten("carrot", NEW_STATS)),
                slots.slots());
    }
}
