package dev.dalvitro.hungerreborn.neoforge;

import dev.dalvitro.hungerreborn.network.ConnectedServer;
import dev.dalvitro.hungerreborn.network.FoodOverridesPayload;
import dev.dalvitro.hungerreborn.network.FoodSlotsPayload;
import dev.dalvitro.hungerreborn.network.GameplayConfigPayload;
import dev.dalvitro.hungerreborn.network.PayloadSender;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * NeoForge binding for {@link PayloadSender} using play-phase custom payloads.
 *
 * <p>This registers the three server-to-client payload types on the mod bus during the payload
 * handler event. Each {@code playToClient} entry pairs the payload's {@code TYPE} + {@code
 * STREAM_CODEC} with a client-side handler that calls {@link ConnectedServer#receive}.
 * {@link #send(ServerPlayer, CustomPacketPayload)} delegates to {@link PacketDistributor#sendToPlayer}.
 */
final class NeoForgeNetwork implements PayloadSender {
	/** Protocol version of the registered payloads. */
	private static final String PROTOCOL_VERSION = "1";

	/** Subscribes payload-handler registration to the mod bus during payload registration. */
	NeoForgeNetwork(IEventBus modBus) {
		// RegisterPayloadHandlersEvent is a mod-bus event, so this listener would never fire on
		// NeoForge.EVENT_BUS.
		modBus.addListener(NeoForgeNetwork::registerPayloads);
	}

	/** Registers the three play-phase payloads with their client-side receive handlers. */
	private static void registerPayloads(RegisterPayloadHandlersEvent event) {
		// Both sides register under this version string, so a change to any payload's stream codec
		// should come with a new version. All three payloads are playToClient, meaning the server
		// only sends and the handlers run on the client.
		event.registrar(PROTOCOL_VERSION)
			.playToClient(GameplayConfigPayload.TYPE, GameplayConfigPayload.STREAM_CODEC, (payload, ctx) -> ConnectedServer.receive(payload))
			.playToClient(FoodSlotsPayload.TYPE, FoodSlotsPayload.STREAM_CODEC, (payload, ctx) -> ConnectedServer.receive(payload, ctx.player()))
			.playToClient(FoodOverridesPayload.TYPE, FoodOverridesPayload.STREAM_CODEC, (payload, ctx) -> ConnectedServer.receive(payload));
	}

	/** Sends a payload to one player via the play networking entry point. */
	@Override
	public void send(ServerPlayer player, CustomPacketPayload payload) {
		// The payload must be one of the three types registered above to be encodable.
		PacketDistributor.sendToPlayer(player, payload);
	}
}
