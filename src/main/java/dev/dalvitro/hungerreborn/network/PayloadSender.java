package dev.dalvitro.hungerreborn.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/** Seam between the sync services and the actual channel. */
public interface PayloadSender {
	/**
	 * Implementations own the real channel. ClientSync only builds payloads.
	 */
	void send(ServerPlayer player, CustomPacketPayload payload);
}
