package dev.dalvitro.hungerreborn.client;

import dev.dalvitro.hungerreborn.config.ConfigFile;
import dev.dalvitro.hungerreborn.core.config.ClientConfig;
import dev.dalvitro.hungerreborn.network.ConnectedServer;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/** The loader neutral client state: the HUD and the food tooltips. */
public final class HungerRebornClient {
	private static FoodSlotHud foodSlotHud;
	private static FoodTooltip foodTooltip;

	private HungerRebornClient() {
	}

	/**
	 * This must run before foodSlotHud() or foodTooltip() are read, since both stay null until
	 * then.
	 */
	public static void initialize(Path configDirectory) {
		ClientConfig config = ConfigFile.client(configDirectory).load();
		foodSlotHud = new FoodSlotHud(config.hud());
		foodTooltip = new FoodTooltip(config.showFoodTooltips());
	}

	/** Advances the living local player's slot timers under the connected server's rules. */
	public static void tickLocalPlayer() {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player != null && player.isAlive()) {
			// Timers tick at the server's speed. With no rules, or a dead or absent player, they
			// do not advance.
			ConnectedServer.rules().ifPresent(rules -> rules.slotTimers().tick(player));
		}
	}

	public static FoodSlotHud foodSlotHud() {
		return foodSlotHud;
	}

	public static FoodTooltip foodTooltip() {
		return foodTooltip;
	}
}
