// Stand-in for NeoForge's PacketDistributor (NeoForge can't be had here): a payload is encoded with its
// registered codec and sent on the player's connection.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        player.connection.send(encode(payload));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> ClientboundCustomPayloadPacket encode(T payload) {
        CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
        ByteBuf buffer = Unpooled.buffer();
        PayloadRegistrar.registration(type).codec().encode(buffer, payload);
        return new ClientboundCustomPayloadPacket(type, ByteBufUtil.getBytes(buffer));
    }
}
