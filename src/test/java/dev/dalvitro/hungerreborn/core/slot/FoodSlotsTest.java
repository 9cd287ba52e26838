/*
 * FoodSlots.passTime counts every slot down, then removes and returns the slots that reached zero.
 */
package dev.dalvitro.hungerreborn.core.slot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dalvitro.hungerreborn.core.food.FoodStats;

import java.util.List;

import org.junit.jupiter.api.Test;

class FoodSlotsTest {

    private static final FoodStats STATS = new FoodStats(4.0, 1.0, 100);

    @Test
    void passTimeReturnsAndRemovesTheSlotsThatRunOut() {
        FoodSlots slots = new FoodSlots(List.of(new FoodSlot("apple", STATS, 10), new FoodSlot("bread", STATS, 50)));

        // Apple had exactly 10 ticks left, so it reaches 0, is returned, and leaves bread at 40.
        assertEquals(List.of(new FoodSlot("apple", STATS, 0)), slots.passTime(10));
        assertEquals(List.of(new FoodSlot("bread", STATS, 40)), slots.slots());

        // A step longer than the time left still reports the slot at 0, not at -60.
        assertEquals(List.of(new FoodSlot("bread", STATS, 0)), slots.passTime(100));
        assertEquals(List.of(), slots.slots());
    }
}
