// Stand-in for Fabric API's PayloadTypeRegistry (Fabric API can't be had here): the codec of each payload type.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry CLIENTBOUND_PLAY = new PayloadTypeRegistry();

    private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super ByteBuf, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry clientboundPlay() {
        return CLIENTBOUND_PLAY;
    }

    /**
     * Nothing is returned in this stub, while Fabric API's register returns the type paired with
     * its codec.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec) {
        if (codecs.putIfAbsent(type, codec) != null) {
            throw new IllegalArgumentException("Payload type " + type.id() + " is already registered");
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> StreamCodec<? super ByteBuf, T> codec(CustomPacketPayload.Type<T> type) {
        StreamCodec<? super ByteBuf, ?> codec = codecs.get(type);
        if (codec == null) {
            throw new IllegalStateException("Payload type " + type.id() + " is not registered");
        }
        return (StreamCodec<? super ByteBuf, T>) codec;
    }
}
