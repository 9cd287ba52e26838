/*
 * Defines codecs that save and load a player's food slots. Each slot's stats object nests inside
 * the slot record, the slots form a list, and the list maps to FoodSlots under one "slots" key.
 */
package dev.dalvitro.hungerreborn.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.dalvitro.hungerreborn.codec.InvalidValues;
import dev.dalvitro.hungerreborn.core.food.FoodStats;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;

import java.util.List;

public final class FoodSlotCodecs {
    /**
     * Field order matters: apply passes the decoded values positionally, so they must match the
     * FoodStats constructor's parameter order.
     */
    private static final Codec<FoodStats> FOOD_STATS = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.fieldOf("max_health_bonus").forGetter(FoodStats::maxHealthBonus),
            Codec.DOUBLE.fieldOf("regen_per_interval").forGetter(FoodStats::regenPerInterval),
            Codec.INT.fieldOf("duration_ticks").forGetter(FoodStats::durationTicks)
    ).apply(instance, FoodStats::new));

    /**
     * Stats are stored as a nested object under "stats", not flattened into the slot.
     */
    private static final Codec<FoodSlot> FOOD_SLOT = InvalidValues.asDecodeErrors(RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("food_id").forGetter(FoodSlot::foodId),
            FOOD_STATS.fieldOf("stats").forGetter(FoodSlot::stats),
            Codec.DOUBLE.fieldOf("remaining_ticks").forGetter(FoodSlot::remainingTicks)
    ).apply(instance, FoodSlot::new)));

    public static final Codec<List<FoodSlot>> FOOD_SLOT_LIST = FOOD_SLOT.listOf();

    /**
     * On decode, the list is wrapped with new FoodSlots(list); on encode, slots() is read back.
     * fieldOf makes this a map codec for embedding in a larger record.
     */
    public static final MapCodec<FoodSlots> FOOD_SLOTS = InvalidValues.asDecodeErrors(FOOD_SLOT_LIST.xmap(FoodSlots::new, FoodSlots::slots)).fieldOf("slots");

    private FoodSlotCodecs() {
    }
}
