package dev.dalvitro.hungerreborn.mixin;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.food.FixedFoodData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Keeps the food levels pinned and ignores vanilla food and exhaustion changes. */
@Mixin(FoodData.class)
public abstract class FoodDataMixin {
	@Shadow
	private int foodLevel;

	@Shadow
	private float saturationLevel;

	/** {@code add} and {@code addExhaustion} are no-ops, vanilla hunger is off. */
	@Inject(method = {"add", "addExhaustion"}, at = @At("HEAD"), cancellable = true)
	private void hungerreborn$ignoreFoodAndExhaustion(CallbackInfo callback) {
		// Cancelling at HEAD skips the whole vanilla body, so eating and exhaustion never move the
		// stored levels.
		callback.cancel();
	}

	/** Pins foodLevel and saturationLevel to the configured values each tick, it's all fixed. */
	@Inject(method = "tick", at = @At("HEAD"), cancellable = true)
	private void hungerreborn$pinLevelsInsteadOfTicking(ServerPlayer player, CallbackInfo callback) {
		// The config is read on every tick, so a changed fixed value applies from the next tick.
		FixedFoodData fixedFoodData = HungerReborn.config().fixedFoodData();

		this.foodLevel = fixedFoodData.foodLevel();
		this.saturationLevel = (float) fixedFoodData.saturation();

		// Vanilla tick never runs, so its food-based regeneration and starvation never happen
		// here.
		callback.cancel();
	}
}
