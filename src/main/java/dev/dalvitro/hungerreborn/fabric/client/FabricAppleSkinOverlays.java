/*
 * Hooks AppleSkin's HUD overlay and tooltip events on the client. Each event is cancelled while
 * the connected server runs Hunger Reborn, so AppleSkin's previews are not drawn there. On other
 * servers, the events pass through untouched.
 */
package dev.dalvitro.hungerreborn.fabric.client;

import dev.dalvitro.hungerreborn.network.ConnectedServer;

import squeek.appleskin.api.AppleSkinApi;
import squeek.appleskin.api.event.HUDOverlayEvent;
import squeek.appleskin.api.event.TooltipOverlayEvent;

public final class FabricAppleSkinOverlays implements AppleSkinApi {

    @Override
    public void registerEvents() {
        // The four HUD overlay events share one overload through their common HUDOverlayEvent
        // type, and the tooltip event uses the other overload.
        HUDOverlayEvent.Exhaustion.EVENT.register(FabricAppleSkinOverlays::hideOnHungerRebornServers);
        HUDOverlayEvent.Saturation.EVENT.register(FabricAppleSkinOverlays::hideOnHungerRebornServers);
        HUDOverlayEvent.HungerRestored.EVENT.register(FabricAppleSkinOverlays::hideOnHungerRebornServers);
        HUDOverlayEvent.HealthRestored.EVENT.register(FabricAppleSkinOverlays::hideOnHungerRebornServers);
        TooltipOverlayEvent.Pre.EVENT.register(FabricAppleSkinOverlays::hideOnHungerRebornServers);
    }

    private static void hideOnHungerRebornServers(HUDOverlayEvent event) {
        // The check runs on every event, not once at registration, because the connected server
        // changes as the player moves between servers.
        if (ConnectedServer.runsHungerReborn()) {
            event.isCanceled = true;
        }
    }

    private static void hideOnHungerRebornServers(TooltipOverlayEvent event) {
        if (ConnectedServer.runsHungerReborn()) {
            event.isCanceled = true;
        }
    }
}
