/*
 * Wires the shared hunger logic into Fabric on the server. It builds the Platform from the config
 * directory, the attachment-backed food store and the network sender. It then registers the food
 * override reload listener, the command, the per-level player tick and the player events. Clients
 * receive config, slots and overrides at join and on each data pack sync, and the slots again
 * after respawn and dimension changes. Clients without the mod are refused at join.
 */
package dev.dalvitro.hungerreborn.fabric;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.Platform;
import dev.dalvitro.hungerreborn.food.FoodOverrideLoader;
import dev.dalvitro.hungerreborn.gameplay.PlayerHungerTicker;
import dev.dalvitro.hungerreborn.network.ClientSync;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

public final class HungerRebornFabric implements ModInitializer {

    // Respawn phase ordered after the default phase, so the slots are re-synced last.
    private static final Identifier AFTER_ATTACHMENT_COPY = HungerReborn.id("after_attachment_copy");

    @Override
    public void onInitialize() {
        FabricNetwork network = new FabricNetwork();
        // initialize must come first, because the accessors called below are only read after it.
        HungerReborn.initialize(new Platform(FabricLoader.getInstance().getConfigDir(), new FabricFoodStore(), network));
        // Payload types are registered before any listener that may send a payload is hooked up.
        network.registerPayloadTypes();
        PlayerHungerTicker hungerTicker = HungerReborn.hungerTicker();
        ClientSync clientSync = HungerReborn.clientSync();

        ResourceLoader.get(PackType.SERVER_DATA)
                .registerReloadListener(FoodOverrideLoader.ID, HungerReborn.foodOverrideLoader());

        CommandRegistrationCallback.EVENT.register((dispatcher, buildContext, selection) ->
                HungerReborn.foodStatsCommand().register(dispatcher));

        // This runs once per level at the end of each tick, so every player is ticked through the
        // level they are in.
        ServerTickEvents.END_LEVEL_TICK.register(level -> level.players().forEach(hungerTicker::tick));

        // Send the overrides on every data pack sync, but only to clients that have the mod.
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register((player, joined) -> {
            // The joined flag is ignored, so overrides are sent both on the initial join sync and
            // on later data pack reloads.
            if (network.clientHasMod(player)) {
                clientSync.sendFoodOverrides(player);
            }
        });

        // Clients without the mod are disconnected with a message on join.
        ServerPlayerEvents.JOIN.register(player -> {
            if (network.clientHasMod(player)) {
                // Only config and slots are sent here, because the data pack sync listener above
                // already delivers the overrides.
                clientSync.sendConfigAndSlots(player);
            } else {
                player.connection.disconnect(FabricNetwork.MOD_REQUIRED_MESSAGE);
            }
        });

        // Orders the custom phase after the default phase, so the slot sync runs after every
        // default-phase listener, including the max-health carry-over below.
        ServerPlayerEvents.AFTER_RESPAWN.addPhaseOrdering(Event.DEFAULT_PHASE, AFTER_ATTACHMENT_COPY);
        // The alive flag is ignored, so health carries over on death respawns and on alive returns
        // alike.
        ServerPlayerEvents.AFTER_RESPAWN.register(
                (oldPlayer, newPlayer, alive) -> HungerReborn.maxHealth().carryOver(oldPlayer, newPlayer));
        // In the later phase, the client receives the slots as they stand after the default-phase
        // handlers have run.
        ServerPlayerEvents.AFTER_RESPAWN.register(
                AFTER_ATTACHMENT_COPY,
                (oldPlayer, newPlayer, alive) -> clientSync.sendSlots(newPlayer));

        // Re-send the slots after every dimension change.
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.register(
                (player, origin, destination) -> clientSync.sendSlots(player));
    }
}
