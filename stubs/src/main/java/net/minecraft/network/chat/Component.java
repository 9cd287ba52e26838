// Stand-in for Minecraft's Component (the game can't be had here): chat and tooltip text.
package net.minecraft.network.chat;

import java.util.List;

import org.jspecify.annotations.Nullable;

public interface Component {
    /** The text as shown, translations resolved through the loaded language. */
    String getString();

    Style getStyle();

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, List.of());
    }

    static MutableComponent translatable(String key, Object... arguments) {
        return translatableWithFallback(key, null, arguments);
    }

    static MutableComponent translatableWithFallback(String key, @Nullable String fallback, Object... arguments) {
        return new MutableComponent(key, fallback == null ? key : fallback, List.of(arguments));
    }
}
