// Stand-in for Minecraft's StreamCodec (the game can't be had here): writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        StreamCodec<B, V> inner = this;
        return new StreamCodec<>() {
            public O decode(B buffer) {
                return to.apply(inner.decode(buffer));
            }

            public void encode(B buffer, O value) {
                inner.encode(buffer, from.apply(value));
            }
        };
    }
}
