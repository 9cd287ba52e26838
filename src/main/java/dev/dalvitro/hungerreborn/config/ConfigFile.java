/*
 * Loads a JSON settings file in three steps: the defaults are turned into a JSON tree, the user's
 * file is merged into it key by key, and the merged tree is bound back to the config type. Two
 * factories fix the path, type and defaults for the gameplay and client configs. A successful
 * `load` then rewrites the file. Any `IOException` or runtime exception while reading returns the
 * defaults and leaves the file as it is, so a broken file survives for the user to fix.
 */
package dev.dalvitro.hungerreborn.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.config.ClientConfig;
import dev.dalvitro.hungerreborn.core.config.GameplayConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Load one JSON settings file on top of its defaults: existing settings overwrite
 * them, unknown settings are ignored with a warning, and invalid files fall back to
 * defaults.
 */
public final class ConfigFile<T> {
    private final Path path;
    private final Class<T> type;
    private final T defaults;

    private ConfigFile(Path path, Class<T> type, T defaults) {
        this.path = path;
        this.type = type;
        this.defaults = defaults;
    }

    public static ConfigFile<GameplayConfig> gameplay(Path configDirectory) {
        return new ConfigFile<>(
            configDirectory.resolve("hungerreborn.json"), GameplayConfig.class, GameplayConfig.DEFAULTS);
    }

    public static ConfigFile<ClientConfig> client(Path configDirectory) {
        return new ConfigFile<>(
            configDirectory.resolve("hungerreborn-client.json"), ClientConfig.class, ClientConfig.DEFAULTS);
    }

    /**
     * Load the file, or return the defaults. After a successful load the file is written
     * again so that it reflects the final settings, with missing settings filled in.
     */
    public T load() {
        T config;
        try {
            config = read();
        } catch (IOException | RuntimeException error) {
            HungerReborn.LOGGER.error(
                "Invalid {}: {}. Using the default settings until it is fixed.", path, rootCauseMessage(error));
            // No save here, because writing the defaults would overwrite the user's broken file.
            return defaults;
        }
        // A missing file is created here, filled with the defaults.
        save(config);
        return config;
    }

    private T read() throws IOException {
        // Starting from the defaults' tree means every setting the user omits keeps its default
        // value.
        JsonObject settings = ConfigJson.toJsonTree(defaults);
        if (Files.exists(path)) {
            // A root that is not a JSON object makes `getAsJsonObject` throw, and `load` catches
            // that as a `RuntimeException`.
            overlay(JsonParser.parseString(Files.readString(path)).getAsJsonObject(), settings);
        }
        return ConfigJson.fromJsonTree(settings, type);
    }

    /**
     * Merges the user's settings into the tree in place. A nested user object replaces only the
     * keys it names inside that group, so the group's other settings keep their defaults.
     */
    private void overlay(JsonObject userSettings, JsonObject settings) {
        for (var userSetting : userSettings.entrySet()) {
            String name = userSetting.getKey();
            JsonElement current = settings.get(name);
            // Unknown keys are skipped at every depth, and the warning names only the leaf key.
            if (current == null) {
                HungerReborn.LOGGER.warn("Ignoring unknown setting '{}' in {}", name, path);
                continue;
            }
            // The merge recurses only when both sides are objects. Otherwise the user value
            // replaces the default whole: an array replaces the whole list, and a number given
            // where a group belongs only fails later in `fromJsonTree`.
            if (current instanceof JsonObject group && userSetting.getValue() instanceof JsonObject userGroup) {
                overlay(userGroup, group);
            } else {
                settings.add(name, userSetting.getValue());
            }
        }
    }

    private void save(T config) {
        try {
            Files.createDirectories(this.path.getParent());
            Files.writeString(this.path, ConfigJson.toJson(config));
        } catch (IOException error) {
            // A failed write is only a warning, and the loaded config is still returned.
            HungerReborn.LOGGER.warn("Could not write {}: {}", this.path, error.getMessage());
        }
    }

    /**
     * Walks to the deepest cause, so the log shows the innermost message, such as a `Require`
     * range message, instead of the text of the exception that wraps it.
     */
    private static String rootCauseMessage(Throwable error) {
        Throwable rootCause = error;
        while (rootCause.getCause() != null) {
            rootCause = rootCause.getCause();
        }
        return rootCause.getMessage();
    }
}
