// Stand-in for DataFixerUpper's MapCodec, written for this mod's calls; not Mojang's code.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Reads and writes a value as entries of a map, such as one field of a record.
 */
public interface MapCodec<A> {
    <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    // Puts the value's entries into the fields and returns them.
    <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> fields);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    // A codec for a whole map holding these entries.
    default Codec<A> codec() {
        MapCodec<A> entries = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return entries.encode(input, ops, new LinkedHashMap<>())
                        .flatMap(fields -> ops.mergeToMap(prefix, fields));
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input)
                        .flatMap(map -> entries.decode(ops, map))
                        .map(value -> Pair.of(value, ops.empty()));
            }
        };
    }
}
