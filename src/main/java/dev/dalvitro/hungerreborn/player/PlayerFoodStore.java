/*
 * Reads and replaces the FoodSlots held for a given player.
 */
package dev.dalvitro.hungerreborn.player;

import dev.dalvitro.hungerreborn.core.slot.FoodSlots;

import net.minecraft.world.entity.player.Player;

public interface PlayerFoodStore {
    FoodSlots slotsOf(Player player);

    void setSlots(Player player, FoodSlots slots);
}
