/*
 * Carries one player's list of food slot states from server to client, encoded with
 * FoodSlotCodecs.FOOD_SLOT_LIST.
 */
package dev.dalvitro.hungerreborn.network;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.player.FoodSlotCodecs;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Server pushes the player's food slot states to the client. */
public record FoodSlotsPayload(List<FoodSlot> slots) implements CustomPacketPayload {
	public static final Type<FoodSlotsPayload> TYPE = new Type<>(HungerReborn.id("food_slots"));

	/**
	 * Decoding reads the list and builds the record, so the compact constructor's copy runs on
	 * received data too.
	 */
	public static final StreamCodec<ByteBuf, FoodSlotsPayload> STREAM_CODEC = ByteBufCodecs.fromCodec(FoodSlotCodecs.FOOD_SLOT_LIST)
			.map(FoodSlotsPayload::new, FoodSlotsPayload::slots);

	public FoodSlotsPayload {
		// List.copyOf makes an unmodifiable copy, so later edits to the caller's list do not reach
		// the payload; it throws on a null list or a null element.
		slots = List.copyOf(slots);
	}

	@Override
	public Type<FoodSlotsPayload> type() {
		return TYPE;
	}
}
