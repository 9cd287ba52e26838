// Stand-in for Fabric API's ClientPlayNetworking (Fabric API can't be had here): a received payload is
// decoded with its registered codec and handed to its receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** The channels this client tells a server it accepts. */
    public static Set<Identifier> channels() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void receive(ClientboundCustomPayloadPacket packet) {
        CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) packet.type();
        T payload = PayloadTypeRegistry.clientboundPlay().codec(type).decode(Unpooled.wrappedBuffer(packet.data()));
        ((PlayPayloadHandler<T>) RECEIVERS.get(type.id())).receive(payload, new Context(Minecraft.getInstance().player));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /**
     * Only the player is carried in this stub, while Fabric API's context also gives the client
     * and a response sender.
     */
    public record Context(LocalPlayer player) {
    }
}
