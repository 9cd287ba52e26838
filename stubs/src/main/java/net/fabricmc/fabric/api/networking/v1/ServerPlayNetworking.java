// Stand-in for Fabric API's ServerPlayNetworking (Fabric API can't be had here): payloads are encoded with
// their registered codec and sent on the player's connection.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** Whether the player's client said it accepts this payload's channel. */
    public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        return player.connection.clientChannels().contains(type.id());
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        player.connection.send(encode(payload));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> ClientboundCustomPayloadPacket encode(T payload) {
        CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
        ByteBuf buffer = Unpooled.buffer();
        PayloadTypeRegistry.clientboundPlay().codec(type).encode(buffer, payload);
        return new ClientboundCustomPayloadPacket(type, ByteBufUtil.getBytes(buffer));
    }
}
