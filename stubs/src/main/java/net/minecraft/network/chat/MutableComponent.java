// Stand-in for Minecraft's MutableComponent (the game can't be had here): literal or translated text, with
// a style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jspecify.annotations.Nullable;

public final class MutableComponent implements Component {
    private final String text;
    private final @Nullable String fallback;
    private final List<Object> arguments;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    /** With a fallback the text is a translation key, and the arguments fill its %s and %1$s places. */
    MutableComponent(String text, @Nullable String fallback, List<Object> arguments) {
        this.text = text;
        this.fallback = fallback;
        this.arguments = arguments;
    }

    public MutableComponent withStyle(ChatFormatting color) {
        return withStyle(current -> current.withColor(color));
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    public List<Object> arguments() {
        return arguments;
    }

    @Override
    public String getString() {
        StringBuilder shown = new StringBuilder(fallback == null ? text : format(Language.getOrDefault(text, fallback)));
        siblings.forEach(sibling -> shown.append(sibling.getString()));
        return shown.toString();
    }

    private String format(String pattern) {
        Object[] shown = arguments.stream().map(argument -> argument instanceof Component part ? part.getString() : argument).toArray();
        return String.format(pattern, shown);
    }
}
