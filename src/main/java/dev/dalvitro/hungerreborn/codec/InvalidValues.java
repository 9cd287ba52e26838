package dev.dalvitro.hungerreborn.codec;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;

/**
 * Converts invalid values thrown while decoding into regular codec results.
 */
public final class InvalidValues {
    private InvalidValues() {
    }

    /**
     * Wraps a codec so that an {@link IllegalArgumentException} thrown while decoding
     * becomes an ordinary decode error.
     */
    public static <T> Codec<T> asDecodeErrors(Codec<T> codec) {
        // Only decoding is wrapped. Encoding goes to the original codec unchanged.
        return Codec.of(codec, new Decoder<>() {
            @Override
            public <S> DataResult<Pair<T, S>> decode(DynamicOps<S> ops, S input) {
                try {
                    return codec.decode(ops, input);
                } catch (IllegalArgumentException invalid) {
                    // The message is read only when the error text is asked for.
                    return DataResult.error(invalid::getMessage);
                }
            }
        });
    }
}
