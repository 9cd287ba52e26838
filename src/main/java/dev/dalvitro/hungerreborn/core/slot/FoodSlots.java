package dev.dalvitro.hungerreborn.core.slot;

import dev.dalvitro.hungerreborn.core.Require;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * All slots of one player. Each food occupies at most one slot.
 */
public final class FoodSlots {

    private final List<FoodSlot> slots;

    public FoodSlots() {
        this(List.of());
    }

    /**
     * Duplicate food ids are rejected, and the list is copied so later changes by the caller have
     * no effect.
     */
    public FoodSlots(List<FoodSlot> slots) {
        long distinctFoods = slots.stream().map(FoodSlot::foodId).distinct().count();
        if (distinctFoods != slots.size()) {
            throw new IllegalArgumentException("The same food can't occupy two slots: " + slots);
        }
        this.slots = new ArrayList<>(slots);
    }

    /**
     * This is a read-only view that still reflects later changes to the slots.
     */
    public List<FoodSlot> slots() {
        return Collections.unmodifiableList(slots);
    }

    public int occupiedCount() {
        return slots.size();
    }

    public Optional<FoodSlot> find(String foodId) {
        return slots.stream().filter(slot -> slot.foodId().equals(foodId)).findFirst();
    }

    /**
     * Let ticks pass and drain every slot. Removes and returns the slots that just ran empty.
     */
    public List<FoodSlot> passTime(double ticks) {
        Require.atLeast(0.0, ticks, "Elapsed ticks");

        // Draining happens first, so slots that reach 0 during this call are returned once and
        // then removed.
        slots.replaceAll(slot -> slot.drainedBy(ticks));

        List<FoodSlot> expired = slots.stream().filter(FoodSlot::isExpired).toList();
        slots.removeAll(expired);
        return expired;
    }

    /**
     * Empties every slot.
     */
    public void clear() {
        slots.clear();
    }

    /** Package-private mutation only: slots change through EatingRules. */
    void add(FoodSlot slot) {
        // No duplicate or slot-count check is made here; EatingRules adds only foods it did not
        // find while a slot is free.
        slots.add(slot);
    }

    /**
     * The new slot takes the old one's position; if no slot holds foodId, this throws.
     */
    void replace(String foodId, FoodSlot slot) {
        for (int index = 0; index < slots.size(); index++) {
            if (slots.get(index).foodId().equals(foodId)) {
                slots.set(index, slot);
                return;
            }
        }
        throw new IllegalArgumentException("No slot holds " + foodId);
    }
}
