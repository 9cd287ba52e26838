/*
 * Gives the pie block class, targeted by its name string, the same item-specific food-slot check:
 * the Player.canEat call inside consumeBite is wrapped, and the slice item decides whenever
 * HungerReborn.eating returns a value for the player.
 */
package dev.dalvitro.hungerreborn.mixin.compat.farmersdelight;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.dalvitro.hungerreborn.HungerReborn;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/** Same check as {@code ConsumableMixin}, but for the slice eaten from a pie block. */
@Mixin(targets = "vectorwing.farmersdelight.common.block.PieBlock")
public abstract class PieBlockMixin {
	/**
	 * The shadow exposes the block's own slice item, because the canEat call in consumeBite
	 * carries only the player and the flag.
	 */
	@Shadow
	public abstract ItemStack getPieSliceItem();

	/**
	 * Only this call inside consumeBite is replaced, and the wrapped method receives exactly the
	 * receiver and argument of that call.
	 */
	@WrapOperation(method = "consumeBite", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;canEat(Z)Z"))
	private boolean hungerreborn$checkFoodSlotsForSlice(
			Player player,
			boolean canAlwaysEat,
			Operation<Boolean> original
	) {
		// The slice is checked as an item, so a pie bite is judged like eating one slice directly;
		// with no eating value, vanilla decides.
		return HungerReborn.eating(player)
			.map(eating -> eating.canEat(player, getPieSliceItem().getItem(), canAlwaysEat))
			.orElseGet(() -> original.call(player, canAlwaysEat));
	}
}
