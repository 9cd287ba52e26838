// Stand-in for Minecraft's Item (the game can't be had here): an item type and its components.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
    private final DataComponentMap components;

    public Item(DataComponentMap components) {
        this.components = components;
    }

    public DataComponentMap components() {
        return components;
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return BuiltInRegistries.ITEM.wrapAsHolder(this);
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ITEM.getKey(this).toString();
    }

    /** What a tooltip is shown in: the game's tick rate, for durations. */
    public interface TooltipContext {
        float tickRate();
    }
}
