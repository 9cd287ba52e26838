// Stand-in for DataFixerUpper's Decoder, written for this mod's calls; not Mojang's code.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

public interface Decoder<A> {
    /**
     * Reads a value; the second of the pair is what the value left of the input.
     */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::first);
    }
}
