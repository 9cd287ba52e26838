// Stand-in for NeoForge's PayloadRegistrar (NeoForge can't be had here): each payload type's codec and its
// receiving side's handler; a received payload is decoded and handed to the handler. One game, one version:
// the protocol version is not checked.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Codecs and handlers share one static map keyed by payload id; the static registration and
 * receive methods exist only in this stub, not in NeoForge.
 */
public final class PayloadRegistrar {
    private static final Map<Identifier, Registration<?>> REGISTERED = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (REGISTERED.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null) {
            throw new IllegalArgumentException("Payload type " + type.id() + " is already registered");
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> Registration<T> registration(CustomPacketPayload.Type<T> type) {
        Registration<?> registration = REGISTERED.get(type.id());
        if (registration == null) {
            throw new IllegalStateException("Payload type " + type.id() + " is not registered");
        }
        return (Registration<T>) registration;
    }

    public static <T extends CustomPacketPayload> void receive(ClientboundCustomPayloadPacket packet) {
        @SuppressWarnings("unchecked")
        Registration<T> registration = registration((CustomPacketPayload.Type<T>) packet.type());
        T payload = registration.codec().decode(Unpooled.wrappedBuffer(packet.data()));
        // The context gives only the client player, unlike NeoForge's fuller IPayloadContext.
        registration.handler().handle(payload, () -> Minecraft.getInstance().player);
    }

    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
