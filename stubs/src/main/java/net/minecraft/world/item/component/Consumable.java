// Stand-in for Minecraft's Consumable component (the game can't be had here); ConsumableMixin's target.
package net.minecraft.world.item.component;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

public record Consumable() {

    /** A food is consumed only when the player can eat it. */
    public boolean canConsume(LivingEntity user, ItemStack stack) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        return food == null || !(user instanceof Player player) || player.canEat(food.canAlwaysEat());
    }
}
