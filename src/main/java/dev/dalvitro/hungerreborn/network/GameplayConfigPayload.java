/*
 * Sends the whole GameplayConfig as one UTF-8 JSON string, written and parsed by ConfigJson, so
 * both sides share the JSON form used for config.
 */
package dev.dalvitro.hungerreborn.network;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.config.ConfigJson;
import dev.dalvitro.hungerreborn.core.config.GameplayConfig;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Server sends its GameplayConfig, encoded as config JSON. */
public record GameplayConfigPayload(GameplayConfig config) implements CustomPacketPayload {
	public static final Type<GameplayConfigPayload> TYPE = new Type<>(HungerReborn.id("gameplay_config"));

	/**
	 * The first map converts between the JSON string and GameplayConfig. On decode the string is
	 * read, parsed by fromJson and wrapped in the record; encode runs the same steps in reverse.
	 */
	public static final StreamCodec<ByteBuf, GameplayConfigPayload> STREAM_CODEC = ByteBufCodecs.STRING_UTF8
			.map(json -> ConfigJson.fromJson(json, GameplayConfig.class), ConfigJson::toJson)
			.map(GameplayConfigPayload::new, GameplayConfigPayload::config);

	@Override
	public Type<GameplayConfigPayload> type() {
		return TYPE;
	}
}
