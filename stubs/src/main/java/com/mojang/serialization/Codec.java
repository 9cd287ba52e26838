// Stand-in for DataFixerUpper's Codec, written for this mod's calls; not Mojang's code.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Encodes and decodes one type. Exceptions thrown by the given functions are not caught.
 */
public interface Codec<A> extends Encoder<A>, Decoder<A> {
    Codec<String> STRING = primitive(DynamicOps::createString, DynamicOps::getStringValue);
    Codec<Integer> INT = primitive(DynamicOps::createNumeric,
            (ops, input) -> ops.getNumberValue(input).map(Number::intValue));
    Codec<Double> DOUBLE = primitive(DynamicOps::createNumeric,
            (ops, input) -> ops.getNumberValue(input).map(Number::doubleValue));
    Codec<Boolean> BOOL = primitive(DynamicOps::createBoolean, DynamicOps::getBooleanValue);

    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return encoder.encode(input, ops, prefix);
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return decoder.decode(ops, input);
            }
        };
    }

    // A list fails to decode when any element fails; the first failure is reported.
    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                DataResult<List<T>> encoded = DataResult.success(new ArrayList<>());
                for (A value : input) {
                    encoded = encoded.flatMap(list -> element.encodeStart(ops, value).map(item -> {
                        list.add(item);
                        return list;
                    }));
                }
                // The prefix is ignored here, while DataFixerUpper's list codec merges the encoded
                // list into the prefix with mergeToList.
                return encoded.map(ops::createList);
            }

            @Override
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(items -> {
                    DataResult<List<A>> decoded = DataResult.success(new ArrayList<>());
                    for (T item : items) {
                        decoded = decoded.flatMap(list -> element.parse(ops, item).map(value -> {
                            list.add(value);
                            return list;
                        }));
                    }
                    return decoded.map(list -> Pair.of(List.copyOf(list), ops.empty()));
                });
            }
        };
    }

    default <S> Codec<S> xmap(Function<A, S> to, Function<S, A> from) {
        return comapFlatMap(value -> DataResult.success(to.apply(value)), from);
    }

    default <S> Codec<S> comapFlatMap(Function<A, DataResult<S>> to, Function<S, A> from) {
        Codec<A> base = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return base.encode(from.apply(input), ops, prefix);
            }

            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return base.decode(ops, input)
                        .flatMap(pair -> to.apply(pair.first()).map(value -> Pair.of(value, pair.second())));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> field = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in " + input);
                }
                return field.parse(ops, value);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> fields) {
                return field.encodeStart(ops, input).map(value -> {
                    fields.put(name, value);
                    return fields;
                });
            }
        };
    }

    // An absent key decodes to empty, a present key must be valid; empty writes no key.
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                if (!input.containsKey(name)) {
                    return DataResult.success(Optional.empty());
                }
                return field.decode(ops, input).map(Optional::of);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> fields) {
                return input.isPresent() ? field.encode(input.get(), ops, fields) : DataResult.success(fields);
            }
        };
    }

    // The casts are safe: the functions only pass values between the ops' own methods.
    @SuppressWarnings("unchecked")
    private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, A, Object> create,
            BiFunction<DynamicOps<Object>, Object, DataResult<A>> read) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                // The prefix is ignored in this stub. DataFixerUpper's primitive codec instead
                // merges the value into the prefix with mergeToPrimitive, which fails when the
                // prefix is not empty.
                return DataResult.success((T) create.apply((DynamicOps<Object>) ops, input));
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return read.apply((DynamicOps<Object>) ops, input).map(value -> Pair.of(value, ops.empty()));
            }
        };
    }
}
