package dev.dalvitro.hungerreborn.network;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.config.GameplayConfig;
import dev.dalvitro.hungerreborn.core.food.FoodOverrides;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;
import dev.dalvitro.hungerreborn.food.FoodStatsSource;
import dev.dalvitro.hungerreborn.gameplay.FoodEating;
import dev.dalvitro.hungerreborn.gameplay.SlotTimers;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/**
 * Client-side copy of the connected server's rules, present only once the server has sent its config
 * payload. Also holds the server's food overrides.
 */
public final class ConnectedServer {
	/**
	 * Null means no config has arrived since the last disconnect. runsHungerReborn only tests this
	 * field.
	 */
	private static @Nullable ServerRules rules;
	private static FoodOverrides foodOverrides = FoodOverrides.NONE;

	private ConnectedServer() {}

	/** Rebuilds the rules from the config the server sent. */
	public static void receive(GameplayConfigPayload payload) {
		GameplayConfig config = payload.config();
		// The method reference makes food stats read the current overrides, including ones
		// received after these rules were built.
		FoodStatsSource foodStats = new FoodStatsSource(config.foodStats(), ConnectedServer::foodOverrides);

		// Each config payload replaces the rules wholesale, together with the FoodEating and
		// SlotTimers built from it.
		rules = new ServerRules(
				config,
				foodStats,
				new FoodEating(config.eating(), foodStats, HungerReborn.foodStore(), HungerReborn.clientSync()),
				new SlotTimers(config.timerSpeed(), HungerReborn.foodStore())
		);
	}

	/** Replaces the food overrides with the ones the server sent. */
	public static void receive(FoodOverridesPayload payload) {
		// Since FoodStatsSource reads through the supplier, overrides may arrive before or after
		// the config.
		foodOverrides = payload.overrides();
	}

	/** Stores the slots the server sent for the local player. */
	public static void receive(FoodSlotsPayload payload, Player localPlayer) {
		// Slots are stored even when no rules have been received yet.
		HungerReborn.foodStore().setSlots(localPlayer, new FoodSlots(payload.slots()));
	}

	public static void disconnect() {
		// Resetting both fields stops a later server from inheriting these rules or overrides.
		rules = null;
		foodOverrides = FoodOverrides.NONE;
	}

	public static Optional<ServerRules> rules() {
		return Optional.ofNullable(rules);
	}

	/** Whether the connected server runs Hunger Reborn, i.e. rules have been received. */
	public static boolean runsHungerReborn() {
		return rules != null;
	}

	private static FoodOverrides foodOverrides() {
		return foodOverrides;
	}
}
