/*
 * Holds the one Gson setup used for every config read and write, so the tree built from the
 * defaults and the file on disk use the same names. Field `showFoodTooltips` becomes
 * `show_food_tooltips`, and enum constants are written in lower case.
 */
package dev.dalvitro.hungerreborn.config;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The JSON representation of a config file: field names in snake_case and enum values
 * in lower case, with pretty printing.
 */
public final class ConfigJson {
    /**
     * The naming policy also applies when reading, so camelCase keys in a file are unknown
     * settings.
     */
    private static final Gson GSON = new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory())
        .setPrettyPrinting()
        .create();

    private ConfigJson() {
    }

    public static String toJson(Object config) {
        return GSON.toJson(config);
    }

    public static JsonObject toJsonTree(Object config) {
        return GSON.toJsonTree(config).getAsJsonObject();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonTree(JsonElement json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
