// Stand-in for Minecraft's Language (the game can't be had here): the translations the client loaded.
package net.minecraft.locale;

import java.util.Map;

public final class Language {
    private static Map<String, String> translations = Map.of();

    private Language() {
    }

    public static void inject(Map<String, String> loaded) {
        translations = Map.copyOf(loaded);
    }

    public static String getOrDefault(String key, String fallback) {
        return translations.getOrDefault(key, fallback);
    }
}
