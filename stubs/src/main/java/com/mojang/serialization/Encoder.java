// Stand-in for DataFixerUpper's Encoder, written for this mod's calls; not Mojang's code.
package com.mojang.serialization;

public interface Encoder<A> {
    /**
     * Writes the value onto the prefix, which is ops.empty() when nothing was written before.
     */
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }
}
