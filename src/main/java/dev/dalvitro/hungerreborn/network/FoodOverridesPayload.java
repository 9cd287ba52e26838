/*
 * Carries the server's food overrides to the client as a custom payload. Its wire form comes from
 * FoodOverrideCodecs.OVERRIDES, and the client-side receive stores the decoded overrides in place
 * of any earlier ones.
 */
package dev.dalvitro.hungerreborn.network;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.food.FoodOverrides;
import dev.dalvitro.hungerreborn.food.FoodOverrideCodecs;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** The server's food overrides, sent to the client. */
public record FoodOverridesPayload(FoodOverrides overrides) implements CustomPacketPayload {
	/**
	 * Both sides route the payload by this namespaced id, so it must be the same on each.
	 */
	public static final Type<FoodOverridesPayload> TYPE = new Type<>(HungerReborn.id("food_overrides"));

	/**
	 * fromCodec adapts the overrides codec to buffer encoding; the map then converts between the
	 * overrides value and this record.
	 */
	public static final StreamCodec<ByteBuf, FoodOverridesPayload> STREAM_CODEC = ByteBufCodecs.fromCodec(FoodOverrideCodecs.OVERRIDES)
			.map(FoodOverridesPayload::new, FoodOverridesPayload::overrides);

	@Override
	public Type<FoodOverridesPayload> type() {
		return TYPE;
	}
}
