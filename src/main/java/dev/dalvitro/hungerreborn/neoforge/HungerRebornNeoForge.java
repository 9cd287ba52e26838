package dev.dalvitro.hungerreborn.neoforge;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.Platform;
import dev.dalvitro.hungerreborn.food.FoodOverrideLoader;
import dev.dalvitro.hungerreborn.network.ClientSync;
import dev.dalvitro.hungerreborn.gameplay.PlayerHungerTicker;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Entry point for HungerReborn on NeoForge.
 *
 * <p>This class is thin: it constructs a {@link Platform} and wires one-line lambdas
 * that forward NeoForge events (and the {@link NeoForgeFoodStore} / {@link NeoForgeNetwork}
 * registrations) into {@link HungerReborn}.
 */
@Mod(HungerReborn.MOD_ID)
public final class HungerRebornNeoForge {

	/**
	 * The mod's own bus is handed to the store and network so they can register during mod
	 * loading. Game events below go on NeoForge.EVENT_BUS instead.
	 */
	public HungerRebornNeoForge(IEventBus modBus) {
		// Construct the Platform: it brings together the config directory and the
		// NeoForge-specific attachment and networking bindings.
		Platform platform = new Platform(FMLPaths.CONFIGDIR.get(), new NeoForgeFoodStore(modBus), new NeoForgeNetwork(modBus));
		// This must run before the accessors below. The ticker and client sync are read once here,
		// and the lambdas capture those instances.
		HungerReborn.initialize(platform);

		PlayerHungerTicker hungerTicker = HungerReborn.hungerTicker();
		ClientSync clientSync = HungerReborn.clientSync();
		// Subscribe the game (non-mod-bus) events to the core. Each lambda forwards one event.
		IEventBus bus = NeoForge.EVENT_BUS;
		bus.addListener((AddServerReloadListenersEvent e) -> e.addListener(FoodOverrideLoader.ID, HungerReborn.foodOverrideLoader()));
		bus.addListener((RegisterCommandsEvent e) -> HungerReborn.foodStatsCommand().register(e.getDispatcher()));
		bus.addListener((OnDatapackSyncEvent e) -> e.getRelevantPlayers().forEach(clientSync::sendFoodOverrides));
		// This fires once per level after it ticks. Client levels are skipped, and each server
		// player is ticked through the level they are currently in.
		bus.addListener((LevelTickEvent.Post e) -> { if (e.getLevel() instanceof ServerLevel level) level.players().forEach(hungerTicker::tick); });
		// Only server-side players get packets. Config goes first on login, alongside the initial
		// slots.
		bus.addListener((PlayerEvent.PlayerLoggedInEvent e) -> { if (e.getEntity() instanceof ServerPlayer p) clientSync.sendConfigAndSlots(p); });
		bus.addListener((PlayerEvent.Clone e) -> HungerReborn.maxHealth().carryOver(e.getOriginal(), e.getEntity()));
		// The clone is a new player object, so its slots are re-sent to the client.
		bus.addListener((PlayerEvent.Clone e) -> { if (e.getEntity() instanceof ServerPlayer p) clientSync.sendSlots(p); });
		bus.addListener((PlayerEvent.PlayerRespawnEvent e) -> { if (e.getEntity() instanceof ServerPlayer p) clientSync.sendSlots(p); });
		bus.addListener((PlayerEvent.PlayerChangedDimensionEvent e) -> { if (e.getEntity() instanceof ServerPlayer p) clientSync.sendSlots(p); });
	}
}
