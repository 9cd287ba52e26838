// Stand-in for Minecraft's ClientboundCustomPayloadPacket (the game can't be had here): a mod's payload,
// already encoded by the loader's codec for its type.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ClientboundCustomPayloadPacket(CustomPacketPayload.Type<?> type, byte[] data) implements Packet {
}
