// Stand-in for Minecraft's FoodProperties (the game can't be had here); FoodPropertiesMixin's target.
package net.minecraft.world.food;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {

    /** Feeds the eater's food data. */
    public void onConsume(Level level, LivingEntity user, ItemStack stack, Consumable consumable) {
        if (user instanceof Player player) {
            player.getFoodData().add(nutrition, saturation);
        }
    }
}
