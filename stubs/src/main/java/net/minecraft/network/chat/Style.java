// Stand-in for Minecraft's Style (the game can't be had here).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

/**
 * Keeps only colour, underline, click and hover, while the game's Style also holds bold, italic,
 * font and more.
 */
public record Style(@Nullable ChatFormatting color, boolean underlined, @Nullable ClickEvent clickEvent,
                    @Nullable HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, false, null, null);

    public Style withColor(ChatFormatting newColor) {
        return new Style(newColor, underlined, clickEvent, hoverEvent);
    }

    public Style withUnderlined(boolean newUnderlined) {
        return new Style(color, newUnderlined, clickEvent, hoverEvent);
    }

    public Style withClickEvent(ClickEvent newClickEvent) {
        return new Style(color, underlined, newClickEvent, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent newHoverEvent) {
        return new Style(color, underlined, clickEvent, newHoverEvent);
    }
}
