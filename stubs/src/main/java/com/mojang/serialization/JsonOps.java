// Stand-in for DataFixerUpper's JsonOps, written for this mod's calls; not Mojang's code.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Codec values as a Gson tree; JSON null is the empty value.
 */
public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    @Override
    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createList(List<JsonElement> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        return array;
    }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, Map<String, JsonElement> entries) {
        if (!map.isJsonNull() && !map.isJsonObject()) {
            return DataResult.error(() -> "Not a map: " + map);
        }
        JsonObject merged = map.isJsonObject() ? map.getAsJsonObject().deepCopy() : new JsonObject();
        entries.forEach(merged::add);
        return DataResult.success(merged);
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // Only a JSON number passes in this stub, while DataFixerUpper's JsonOps also reads a JSON
        // boolean as 1 or 0.
        return primitive(input, JsonPrimitive::isNumber, JsonPrimitive::getAsNumber, "number");
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        // A JSON number is refused in this stub, while DataFixerUpper's JsonOps also returns a
        // number's text as a string.
        return primitive(input, JsonPrimitive::isString, JsonPrimitive::getAsString, "string");
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        // Only a JSON boolean passes in this stub, while DataFixerUpper's JsonOps also reads a
        // number as true when it is not zero.
        return primitive(input, JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, "boolean");
    }

    @Override
    public DataResult<List<JsonElement>> getList(JsonElement input) {
        return input instanceof JsonArray array
                ? DataResult.success(array.asList())
                : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        return input instanceof JsonObject object
                ? DataResult.success(object.asMap())
                : DataResult.error(() -> "Not a map: " + input);
    }

    private static <R> DataResult<R> primitive(JsonElement input, Predicate<JsonPrimitive> isType,
            Function<JsonPrimitive, R> value, String type) {
        return input instanceof JsonPrimitive primitive && isType.test(primitive)
                ? DataResult.success(value.apply(primitive))
                : DataResult.error(() -> "Not a " + type + ": " + input);
    }
}
