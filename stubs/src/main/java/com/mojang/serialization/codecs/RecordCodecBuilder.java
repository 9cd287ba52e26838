// Stand-in for DataFixerUpper's RecordCodecBuilder, written for this mod's calls; not Mojang's code.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * One field of a record O: where it is stored and how it is read from O.
 */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    /**
     * Encodes O as a map of its fields and decodes it by passing the fields, in group order, to
     * the function given to apply.
     */
    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>()).codec();
    }

    // Exceptions thrown by construct are not caught.
    private static <O> MapCodec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> construct) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                DataResult<List<Object>> values = DataResult.success(new ArrayList<>());
                for (RecordCodecBuilder<O, ?> field : fields) {
                    values = values.flatMap(list -> field.codec.decode(ops, input).map(value -> {
                        list.add(value);
                        return list;
                    }));
                }
                return values.map(list -> construct.apply(list.toArray()));
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> map) {
                DataResult<Map<String, T>> encoded = DataResult.success(map);
                for (RecordCodecBuilder<O, ?> field : fields) {
                    encoded = encoded.flatMap(entries -> field.encodeField(input, ops, entries));
                }
                return encoded;
            }
        };
    }

    private <T> DataResult<Map<String, T>> encodeField(O record, DynamicOps<T> ops, Map<String, T> fields) {
        return codec.encode(getter.apply(record), ops, fields);
    }

    public static final class Instance<O> {
        private Instance() {
        }

        @SuppressWarnings("unchecked")
        public <F1, F2, F3> Group<O, Function3<F1, F2, F3, O>> group(RecordCodecBuilder<O, F1> first,
                RecordCodecBuilder<O, F2> second, RecordCodecBuilder<O, F3> third) {
            return (instance, function) -> record(List.of(first, second, third),
                    values -> function.apply((F1) values[0], (F2) values[1], (F3) values[2]));
        }

        @SuppressWarnings("unchecked")
        public <F1, F2, F3, F4, F5> Group<O, Function5<F1, F2, F3, F4, F5, O>> group(
                RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second, RecordCodecBuilder<O, F3> third,
                RecordCodecBuilder<O, F4> fourth, RecordCodecBuilder<O, F5> fifth) {
            return (instance, function) -> record(List.of(first, second, third, fourth, fifth),
                    values -> function.apply(
                            (F1) values[0], (F2) values[1], (F3) values[2], (F4) values[3], (F5) values[4]));
        }
    }

    /**
     * The fields of a record, waiting for the function F that builds O from them.
     */
    @FunctionalInterface
    public interface Group<O, F> {
        MapCodec<O> apply(Instance<O> instance, F function);
    }
}
