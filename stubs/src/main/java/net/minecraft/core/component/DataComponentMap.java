// Stand-in for Minecraft's DataComponentMap (the game can't be had here).
package net.minecraft.core.component;

import java.util.Map;

import org.jspecify.annotations.Nullable;

public record DataComponentMap(Map<DataComponentType<?>, Object> components) {

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }
}
