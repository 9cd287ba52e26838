/*
 * Decides what eating a food means for one player's FoodSlots and applies that choice. A food
 * already in a slot is refreshed only once its remaining fraction is at or below resetThreshold. A
 * new food fills a free slot if there is one, otherwise it replaces the resettable slot with the
 * smallest remaining fraction, otherwise it is refused.
 */
package dev.dalvitro.hungerreborn.core.slot;

import dev.dalvitro.hungerreborn.core.Require;
import dev.dalvitro.hungerreborn.core.food.FoodStats;

import java.util.Comparator;
import java.util.Optional;

public record EatingRules(int slotCount, double resetThreshold) {

    public EatingRules {
        Require.atLeast(1, slotCount, "Slot count");
        Require.between(0.0, 1.0, resetThreshold, "Reset threshold");
    }

    public EatDecision decide(FoodSlots slots, String foodId) {
        // With a threshold of 0.25, a slot holding 300 of 1200 ticks resets, while one holding 301
        // ticks gives ALREADY_EATEN.
        return slots.find(foodId)
                .map(eatenSlot -> canReset(eatenSlot) ? EatDecision.RESET_SLOT : EatDecision.ALREADY_EATEN)
                .orElseGet(() -> decideForNewFood(slots));
    }

    /**
     * Decides what eating foodId means and updates the slots accordingly.
     * Returns the decision.
     */
    public EatDecision eat(FoodSlots slots, String foodId, FoodStats stats) {
        EatDecision decision = decide(slots, foodId);
        // This slot is built for every decision but is stored only in the three cases that allow
        // eating.
        FoodSlot eaten = FoodSlot.freshlyEaten(foodId, stats);

        switch (decision) {
            case FILL_EMPTY_SLOT -> slots.add(eaten);
            case RESET_SLOT -> slots.replace(foodId, eaten);
            // orElseThrow cannot fail here, because decide returned REPLACE_EXPIRING_SLOT only
            // after finding a resettable slot in these same unchanged slots.
            case REPLACE_EXPIRING_SLOT -> slots.replace(slotClosestToExpiring(slots).orElseThrow().foodId(), eaten);
            default -> {
            }
        }
        return decision;
    }

    /** Whether any meal can still be slotted, be it a free slot or a refreshable one. */
    public boolean hasRoomForSomeFood(FoodSlots slots) {
        return hasEmptySlot(slots) || resettableSlotCount(slots) > 0;
    }

    public long resettableSlotCount(FoodSlots slots) {
        return slots.slots().stream().filter(this::canReset).count();
    }

    public boolean canReset(FoodSlot slot) {
        // A threshold of 1.0 lets any slot reset, and 0.0 only one with no ticks left.
        return slot.remainingFraction() <= resetThreshold;
    }

    private EatDecision decideForNewFood(FoodSlots slots) {
        if (hasEmptySlot(slots)) {
            return EatDecision.FILL_EMPTY_SLOT;
        }
        // When every slot is taken and none has drained to the threshold, the food is refused.
        return slotClosestToExpiring(slots).isPresent() ? EatDecision.REPLACE_EXPIRING_SLOT : EatDecision.NO_ROOM;
    }

    private Optional<FoodSlot> slotClosestToExpiring(FoodSlots slots) {
        return slots.slots().stream()
                .filter(this::canReset)
                .min(Comparator.comparingDouble(FoodSlot::remainingFraction));
    }

    private boolean hasEmptySlot(FoodSlots slots) {
        return slots.occupiedCount() < slotCount;
    }
}
