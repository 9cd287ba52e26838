/*
 * Sets up the client side. It initializes shared client state from the config directory and routes
 * the three server payloads into ConnectedServer. It also notifies ConnectedServer on disconnect,
 * ticks the local player after each client level tick, and installs the food slot HUD and the food
 * tooltip. initialize runs first, because foodSlotHud and foodTooltip are read from
 * HungerRebornClient afterward.
 */
package dev.dalvitro.hungerreborn.fabric.client;

import dev.dalvitro.hungerreborn.client.FoodTooltip;
import dev.dalvitro.hungerreborn.client.HungerRebornClient;
import dev.dalvitro.hungerreborn.network.ConnectedServer;
import dev.dalvitro.hungerreborn.network.FoodOverridesPayload;
import dev.dalvitro.hungerreborn.network.FoodSlotsPayload;
import dev.dalvitro.hungerreborn.network.GameplayConfigPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;

public final class HungerRebornFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        HungerRebornClient.initialize(FabricLoader.getInstance().getConfigDir());

        // Registering a receiver announces the channel to the server, and that is what the
        // server's clientHasMod check looks for on the food slot type.
        ClientPlayNetworking.registerGlobalReceiver(GameplayConfigPayload.TYPE,
                (payload, context) -> ConnectedServer.receive(payload));
        // Only the slots payload is handed the local player from the handler context.
        ClientPlayNetworking.registerGlobalReceiver(FoodSlotsPayload.TYPE,
                (payload, context) -> ConnectedServer.receive(payload, context.player()));
        ClientPlayNetworking.registerGlobalReceiver(FoodOverridesPayload.TYPE,
                (payload, context) -> ConnectedServer.receive(payload));

        // ConnectedServer is told on every disconnect, so whatever one server sent can be dropped
        // before another is joined.
        ClientPlayConnectionEvents.DISCONNECT.register((connection, minecraft) -> ConnectedServer.disconnect());

        // The level argument is unused, and only the local player is ticked.
        ClientTickEvents.END_LEVEL_TICK.register(level -> HungerRebornClient.tickLocalPlayer());

        FabricFoodSlotHud.register(HungerRebornClient.foodSlotHud());

        FoodTooltip foodTooltip = HungerRebornClient.foodTooltip();
        // The tooltip object is fetched once and captured, so every tooltip event reuses it and
        // appends to the same line list vanilla builds.
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> foodTooltip.addTo(stack, context, lines));
    }
}
