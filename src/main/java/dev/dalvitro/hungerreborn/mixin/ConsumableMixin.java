/*
 * Lets the food slots decide whether the item being consumed may be eaten, replacing the
 * Player.canEat call inside Consumable.canConsume whenever HungerReborn.eating returns a value for
 * the player, and falling back to the unchanged vanilla call otherwise.
 */
package dev.dalvitro.hungerreborn.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.dalvitro.hungerreborn.HungerReborn;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Same check as {@code PlayerMixin}, but for the specific item being consumed. */
@Mixin(Consumable.class)
public abstract class ConsumableMixin {
	@WrapOperation(method = "canConsume", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;canEat(Z)Z"))
	private boolean hungerreborn$checkFoodSlotsForItem(
			Player player,
			boolean canAlwaysEat,
			Operation<Boolean> original,
			@Local(argsOnly = true) ItemStack stack
	) {
		// An empty result from eating means the vanilla call runs with its original player and
		// flag.
		return HungerReborn.eating(player)
			.map(eating -> eating.canEat(player, stack.getItem(), canAlwaysEat))
			.orElseGet(() -> original.call(player, canAlwaysEat));
	}
}
