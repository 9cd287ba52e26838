package dev.dalvitro.hungerreborn.mixin;

import dev.dalvitro.hungerreborn.HungerReborn;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Fills a food slot when a player consumes a food item. */
@Mixin(FoodProperties.class)
public abstract class FoodPropertiesMixin {
	/** Passes the eaten item with its nutrition and saturation to the player's food slots. */
	@Inject(method = "onConsume", at = @At("HEAD"))
	private void hungerreborn$fillFoodSlot(
			Level level,
			LivingEntity user,
			ItemStack stack,
			Consumable consumable,
			CallbackInfo callback
	) {
		// Only players have food slots. Other entities eating food are left to vanilla alone.
		if (user instanceof Player player) {
			// The double cast reaches the FoodProperties instance this injected method runs on.
			var food = (FoodProperties) (Object) this;

			// Runs at HEAD and never cancels, so vanilla onConsume still follows.
			HungerReborn.eating(player)
				.ifPresent(eating -> eating.eat(player, stack.getItem(), food.nutrition(), food.saturation()));
		}
	}
}
