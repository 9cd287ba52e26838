/*
 * Cancels five AppleSkin HUD and tooltip overlay events whenever ConnectedServer reports
 * HungerReborn running. The client entry point calls register on the game event bus, and only
 * after ModList confirms this mod id is loaded.
 */
package dev.dalvitro.hungerreborn.neoforge.client;

import dev.dalvitro.hungerreborn.network.ConnectedServer;

import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;

import squeek.appleskin.api.event.HUDOverlayEvent;
import squeek.appleskin.api.event.TooltipOverlayEvent;

/**
 * Hides AppleSkin's hunger-specific overlays while connected to a server where HungerReborn is active.
 */
final class NeoForgeAppleSkinOverlays {
	/**
	 * The client entry point checks this id with ModList before it calls register.
	 */
	static final String MOD_ID = "appleskin";

	private NeoForgeAppleSkinOverlays() {
	}

	static void register(IEventBus bus) {
		bus.addListener(HUDOverlayEvent.Exhaustion.class, NeoForgeAppleSkinOverlays::hideOnHungerRebornServers);
		bus.addListener(HUDOverlayEvent.Saturation.class, NeoForgeAppleSkinOverlays::hideOnHungerRebornServers);
		bus.addListener(HUDOverlayEvent.HungerRestored.class, NeoForgeAppleSkinOverlays::hideOnHungerRebornServers);
		bus.addListener(HUDOverlayEvent.HealthRestored.class, NeoForgeAppleSkinOverlays::hideOnHungerRebornServers);
		bus.addListener(TooltipOverlayEvent.Pre.class, NeoForgeAppleSkinOverlays::hideOnHungerRebornServers);
	}

	/**
	 * The check runs on each event rather than once at registration, so the result follows the
	 * current connection state.
	 */
	private static void hideOnHungerRebornServers(ICancellableEvent event) {
		if (ConnectedServer.runsHungerReborn()) {
			event.setCanceled(true);
		}
	}
}
