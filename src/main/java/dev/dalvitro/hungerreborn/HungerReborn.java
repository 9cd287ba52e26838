/*
 * Holds the mod's server-side objects in static fields, built once by initialize from a Platform.
 * initialize loads the gameplay config, then builds food stats, client sync, eating, max health,
 * the hunger ticker and the food stats command, handing each the same config and food store. The
 * accessors return these fields, so they stay null until initialize has run. eating picks the
 * server's own instance on the logical server and the connected server's rules on the client.
 */
package dev.dalvitro.hungerreborn;

import dev.dalvitro.hungerreborn.command.FoodStatsCommand;
import dev.dalvitro.hungerreborn.config.ConfigFile;
import dev.dalvitro.hungerreborn.core.config.GameplayConfig;
import dev.dalvitro.hungerreborn.food.FoodOverrideLoader;
import dev.dalvitro.hungerreborn.food.FoodStatsSource;
import dev.dalvitro.hungerreborn.food.LoadedFoodStats;
import dev.dalvitro.hungerreborn.gameplay.FoodEating;
import dev.dalvitro.hungerreborn.gameplay.FoodMaxHealth;
import dev.dalvitro.hungerreborn.gameplay.PlayerHungerTicker;
import dev.dalvitro.hungerreborn.gameplay.SlotTimers;
import dev.dalvitro.hungerreborn.network.ClientSync;
import dev.dalvitro.hungerreborn.network.ConnectedServer;
import dev.dalvitro.hungerreborn.network.ServerRules;
import dev.dalvitro.hungerreborn.player.PlayerFoodStore;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The loader-neutral entry point. A loader hands it a {@link Platform}
 * describing where config lives, how player food data is stored and how payloads are sent,
 * and the rest of HungerReborn wires itself up from there.
 */
public final class HungerReborn {
	public static final String MOD_ID = "hungerreborn";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private static GameplayConfig config;
	private static PlayerFoodStore foodStore;
	private static FoodOverrideLoader foodOverrideLoader;
	private static ClientSync clientSync;
	private static FoodEating eating;
	private static FoodMaxHealth maxHealth;
	private static PlayerHungerTicker hungerTicker;
	private static FoodStatsCommand foodStatsCommand;

	private HungerReborn() {
	}

	/**
	 * Loads config and wires every server-side piece together.
	 */
	public static void initialize(Platform platform) {
		// The config is loaded first because every constructor below reads a section of it.
		config = ConfigFile.gameplay(platform.configDirectory()).load();
		foodStore = platform.foodStore();

		foodOverrideLoader = new FoodOverrideLoader();
		// The loader is passed as a method reference, so overrides are fetched from it whenever
		// the reference is invoked, not fixed here.
		FoodStatsSource foodStats = new FoodStatsSource(config.foodStats(), foodOverrideLoader::overrides);
		clientSync = new ClientSync(config, foodStore, foodOverrideLoader::overrides, platform.payloadSender());
		eating = new FoodEating(config.eating(), foodStats, foodStore, clientSync);
		maxHealth = new FoodMaxHealth(config.health(), foodStore);
		hungerTicker = new PlayerHungerTicker(config, foodStore, new SlotTimers(config.timerSpeed(), foodStore),
				maxHealth, clientSync);
		foodStatsCommand = new FoodStatsCommand(new LoadedFoodStats(foodStats, config.regen().intervalSeconds()));

		LOGGER.info("Hunger Reborn loaded");
	}

	/**
	 * For example, id("hud/food_slot") gives the identifier hungerreborn:hud/food_slot.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	public static Optional<FoodEating> eating(Player player) {
		// On a client this is empty unless the connected server supplies rules. On a server,
		// Optional.of throws a NullPointerException if initialize has not run yet.
		return player.level().isClientSide()
				? ConnectedServer.rules().map(ServerRules::eating)
				: Optional.of(eating);
	}

	public static GameplayConfig config() {
		return config;
	}

	public static PlayerFoodStore foodStore() {
		return foodStore;
	}

	public static FoodOverrideLoader foodOverrideLoader() {
		return foodOverrideLoader;
	}

	public static ClientSync clientSync() {
		return clientSync;
	}

	public static FoodMaxHealth maxHealth() {
		return maxHealth;
	}

	public static PlayerHungerTicker hungerTicker() {
		return hungerTicker;
	}

	public static FoodStatsCommand foodStatsCommand() {
		return foodStatsCommand;
	}
}
