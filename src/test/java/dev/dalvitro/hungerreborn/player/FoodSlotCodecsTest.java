/*
 * FoodSlotCodecs.FOOD_SLOTS must carry slots through a JSON encode and decode unchanged.
 */
package dev.dalvitro.hungerreborn.player;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.dalvitro.hungerreborn.core.food.FoodStats;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;

import java.util.List;

import org.junit.jupiter.api.Test;

class FoodSlotCodecsTest {

    @Test
    void slotsSurviveARoundTrip() {
        // The first slot has a fractional 37.5 ticks left, so the fraction must survive; the
        // second is at its full 9000.
        List<FoodSlot> slots = List.of(new FoodSlot("minecraft:apple", new FoodStats(4.0, 1.0, 6000), 37.5),
                new FoodSlot("minecraft:bread", new FoodStats(5.5, 1.25, 9000), 9000));
        Codec<FoodSlots> codec = FoodSlotCodecs.FOOD_SLOTS.codec();

        FoodSlots decoded = codec.parse(JsonOps.INSTANCE,
                codec.encodeStart(JsonOps.INSTANCE, new FoodSlots(slots)).getOrThrow()).getOrThrow();

        assertEquals(slots, decoded.slots());
    }
}
