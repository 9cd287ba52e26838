/*
 * Registers the three server-to-client payload types and sends payloads for shared code through
 * PayloadSender. Sending a payload needs its type registered first, so registerPayloadTypes must
 * run before any send. clientHasMod uses the food slot channel as a probe for whether the player
 * runs the mod.
 */
package dev.dalvitro.hungerreborn.fabric;

import dev.dalvitro.hungerreborn.network.FoodOverridesPayload;
import dev.dalvitro.hungerreborn.network.FoodSlotsPayload;
import dev.dalvitro.hungerreborn.network.GameplayConfigPayload;
import dev.dalvitro.hungerreborn.network.PayloadSender;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

final class FabricNetwork implements PayloadSender {

    /**
     * Clients that fail clientHasMod are disconnected on join with this text.
     */
    static final Component MOD_REQUIRED_MESSAGE = Component.literal("This server requires the Hunger Reborn mod.");

    void registerPayloadTypes() {
        // Each type is registered for the clientbound play phase only and bound to the stream
        // codec that encodes it.
        PayloadTypeRegistry.clientboundPlay().register(GameplayConfigPayload.TYPE, GameplayConfigPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(FoodSlotsPayload.TYPE, FoodSlotsPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(FoodOverridesPayload.TYPE, FoodOverridesPayload.STREAM_CODEC);
    }

    /**
     * Whether the client can receive the food slot channel, i.e. has the mod installed.
     */
    boolean clientHasMod(ServerPlayer player) {
        // This is true only when the client has announced it can receive this channel, which it
        // does by registering a receiver for the payload type.
        return ServerPlayNetworking.canSend(player, FoodSlotsPayload.TYPE);
    }

    @Override
    public void send(ServerPlayer player, CustomPacketPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
