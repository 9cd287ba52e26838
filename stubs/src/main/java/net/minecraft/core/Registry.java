// Stand-in for Minecraft's Registry (the game can't be had here): values by id, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

import org.jspecify.annotations.Nullable;

public class Registry<T> implements Iterable<T> {
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new LinkedHashMap<>();
    private final @Nullable Identifier defaultId;

    /** A registry with a default id answers unknown ids with the value registered under it. */
    public Registry(@Nullable Identifier defaultId) {
        this.defaultId = defaultId;
    }

    public <V extends T> V register(Identifier id, V value) {
        Holder.Reference<T> holder = new Holder.Reference<>(id, value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return value;
    }

    public Identifier getKey(T value) {
        return byValue.get(value).id();
    }

    public Optional<T> getOptional(@Nullable Identifier id) {
        return Optional.ofNullable(byId.get(id)).map(Holder.Reference::value);
    }

    public @Nullable T getValue(@Nullable Identifier id) {
        return getOptional(id).orElseGet(() -> defaultId == null ? null : byId.get(defaultId).value());
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        return byValue.get(value);
    }

    /** Replaces every value's tags with those the datapacks give. */
    public void bindTags(Map<TagKey<T>, Set<T>> tags) {
        byValue.forEach((value, holder) -> holder.bindTags(Set.copyOf(tags.entrySet().stream()
                .filter(tag -> tag.getValue().contains(value)).map(Map.Entry::getKey).toList())));
    }

    @Override
    public Iterator<T> iterator() {
        return byValue.keySet().iterator();
    }
}
