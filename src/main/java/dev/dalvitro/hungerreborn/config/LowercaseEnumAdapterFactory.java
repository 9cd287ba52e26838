/*
 * Gson asks this factory once per type. It returns an adapter only for enum types and `null` for
 * every other type, so Gson uses its own handling there. The adapter writes each constant's
 * lower-cased name. On reading, the match is exact, so upper-case names in a file are rejected
 * with a message that lists the allowed names.
 */
package dev.dalvitro.hungerreborn.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.jspecify.annotations.Nullable;

/**
 * Enum constants are written in lower case in the JSON file.
 */
final class LowercaseEnumAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> @Nullable TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // The raw cast is needed because `T` is not statically known to be an enum. `nullSafe`
        // maps JSON null to null and back.
        return rawType.isEnum() ? new LowercaseEnumAdapter<>((Class) rawType).nullSafe() : null;
    }

    private static final class LowercaseEnumAdapter<E extends Enum<E>> extends TypeAdapter<E> {
        private final List<E> constants;

        LowercaseEnumAdapter(Class<E> type) {
            // The constants are captured once, when the adapter is created.
            this.constants = List.of(type.getEnumConstants());
        }

        @Override
        public void write(JsonWriter out, E value) throws IOException {
            out.value(lowercaseName(value));
        }

        @Override
        public E read(JsonReader in) throws IOException {
            String name = in.nextString();
            // This is a linear scan that returns the first constant whose lower-cased name equals
            // the input.
            return constants.stream()
                .filter(constant -> lowercaseName(constant).equals(name))
                .findFirst()
                .orElseThrow(() -> new JsonParseException(
                    "Unknown value '" + name + "', expected one of " + allowedNames()));
        }

        private List<String> allowedNames() {
            return constants.stream().map(LowercaseEnumAdapter::lowercaseName).toList();
        }

        private static String lowercaseName(Enum<?> constant) {
            // `Locale.ROOT` keeps the result the same under locales such as Turkish, where the
            // lower case of `I` differs.
            return constant.name().toLowerCase(Locale.ROOT);
        }
    }
}
