// Stand-in for NeoForge's ItemTooltipEvent (NeoForge can't be had here).
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's, which extends PlayerEvent, this carries no player and no tooltip flags.
 */
public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final Item.TooltipContext context;
    private final List<Component> lines;

    public ItemTooltipEvent(ItemStack stack, Item.TooltipContext context, List<Component> lines) {
        this.stack = stack;
        this.context = context;
        this.lines = lines;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public Item.TooltipContext getContext() {
        return context;
    }

    public List<Component> getToolTip() {
        return lines;
    }
}
