// Stand-in for Minecraft's ByteBufCodecs (the game can't be had here). fromCodec carries the codec's JSON
// form as a string here, where the game carries NBT.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class ByteBufCodecs {
    private static final int MAX_STRING_BYTES = 32767 * 3;

    /** A string as its byte count and UTF-8 bytes; a longer string fails to encode. */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        public String decode(ByteBuf buffer) {
            int length = buffer.readInt();
            if (length > MAX_STRING_BYTES) {
                throw new IllegalStateException("String of " + length + " bytes is longer than " + MAX_STRING_BYTES);
            }
            return buffer.readCharSequence(length, StandardCharsets.UTF_8).toString();
        }

        public void encode(ByteBuf buffer, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            if (bytes.length > MAX_STRING_BYTES) {
                throw new IllegalStateException("String of " + bytes.length + " bytes is longer than " + MAX_STRING_BYTES);
            }
            buffer.writeInt(bytes.length);
            buffer.writeBytes(bytes);
        }
    };

    private ByteBufCodecs() {
    }

    public static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return STRING_UTF8.map(
                json -> codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow(),
                value -> codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow().toString());
    }
}
