package dev.dalvitro.hungerreborn.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.dalvitro.hungerreborn.HungerReborn;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Intercepts {@code Player.canEat}. When Hunger Reborn runs for the player, the food slots decide
 * whether eating is allowed; otherwise vanilla decides.
 */
@Mixin(Player.class)
public abstract class PlayerMixin {
	/**
	 * WrapMethod covers every caller of canEat, not one call site. Item-aware checks are in
	 * ConsumableMixin and PieBlockMixin.
	 */
	@WrapMethod(method = "canEat")
	private boolean hungerreborn$checkFoodSlots(boolean canAlwaysEat, Operation<Boolean> original) {
		// The double cast gives the Player instance this method runs on.
		var player = (Player) (Object) this;

		return HungerReborn.eating(player)
			.map(eating -> eating.canEatAnyFood(player, canAlwaysEat))
			.orElseGet(() -> original.call(canAlwaysEat));
	}
}
