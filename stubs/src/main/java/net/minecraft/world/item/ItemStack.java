// Stand-in for Minecraft's ItemStack (the game can't be had here): one item, its components those of the item.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

import org.jspecify.annotations.Nullable;

public record ItemStack(Item item) {

    public Item getItem() {
        return item;
    }

    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        return item.components().get(type);
    }
}
