/*
 * Pushes server state to one player: the config, stored slots and current food overrides go out as
 * custom payloads through PayloadSender, while max health goes as a vanilla attribute packet on
 * the player's connection. Callers choose which part to send.
 */
package dev.dalvitro.hungerreborn.network;

import dev.dalvitro.hungerreborn.core.config.GameplayConfig;
import dev.dalvitro.hungerreborn.core.food.FoodOverrides;
import dev.dalvitro.hungerreborn.player.PlayerFoodStore;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Server-to-player state: config, food slots, food overrides and max health. */
public final class ClientSync {
	private final GameplayConfig config;
	private final PlayerFoodStore foodStore;
	/**
	 * Read again on every sendFoodOverrides call, so the overrides sent are the current ones, not
	 * those present at construction.
	 */
	private final Supplier<FoodOverrides> foodOverrides;
	/**
	 * Carries every custom payload here; sendMaxHealth does not use it.
	 */
	private final PayloadSender sender;

	public ClientSync(
			GameplayConfig config,
			PlayerFoodStore foodStore,
			Supplier<FoodOverrides> foodOverrides,
			PayloadSender sender
	) {
		this.config = config;
		this.foodStore = foodStore;
		this.foodOverrides = foodOverrides;
		this.sender = sender;
	}

	/**
	 * Sends the config first and then the slots, both to the same player.
	 */
	public void sendConfigAndSlots(ServerPlayer player) {
		sender.send(player, new GameplayConfigPayload(config));
		sendSlots(player);
	}

	public void sendSlots(ServerPlayer player) {
		// Sends the list of slots stored for this player; FoodSlotsPayload copies it, so later
		// store changes do not alter the payload.
		sender.send(player, new FoodSlotsPayload(foodStore.slotsOf(player).slots()));
	}

	public void sendFoodOverrides(ServerPlayer player) {
		sender.send(player, new FoodOverridesPayload(foodOverrides.get()));
	}

	/** Pushes the MAX_HEALTH attribute state directly to the player's connection. */
	public void sendMaxHealth(ServerPlayer player) {
		// Sends a single-entry attribute update for this player's entity id, carrying the current
		// MAX_HEALTH attribute.
		player.connection.send(new ClientboundUpdateAttributesPacket(
				player.getId(),
				List.of(player.getAttribute(Attributes.MAX_HEALTH))
		));
	}
}
