package dev.dalvitro.hungerreborn.client;

import dev.dalvitro.hungerreborn.core.food.FoodStats;
import dev.dalvitro.hungerreborn.food.FoodStatsSource;
import dev.dalvitro.hungerreborn.network.ConnectedServer;
import dev.dalvitro.hungerreborn.network.ServerRules;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.StringUtil;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Decides what a food item's tooltip should say.
 *
 * <p>Purging items get a warning line, ignored items get nothing, and any other food
 * lists its max health bonus, its regeneration per interval and its duration.
 */
public final class FoodTooltip {
	private static final int LINE_AFTER_ITEM_NAME = 1;

	private final boolean enabled;

	public FoodTooltip(boolean enabled) {
		this.enabled = enabled;
	}

	public void addTo(ItemStack stack, Item.TooltipContext context, List<Component> lines) {
		FoodProperties food = stack.get(DataComponents.FOOD);
		// The empty check is required, because inserting at index 1 into an empty list throws
		// IndexOutOfBoundsException.
		if (!enabled || food == null || lines.isEmpty()) {
			return;
		}

		// The stat lines go right below the item name.
		ConnectedServer.rules().ifPresent(rules ->
				lines.addAll(LINE_AFTER_ITEM_NAME, describe(rules, stack.getItem(), food, context.tickRate())));
	}

	private static List<Component> describe(ServerRules rules, Item item, FoodProperties food, float tickRate) {
		FoodStatsSource foodStats = rules.foodStats();

		// Purging is checked before ignored, so an item that is both still shows the warning.
		if (foodStats.isPurging(item)) {
			return List.of(translated("purges").withStyle(ChatFormatting.RED));
		}
		if (foodStats.isIgnored(item)) {
			return List.of();
		}

		// The stats come from the server's FoodStatsSource, fed with the item's own nutrition and
		// saturation.
		FoodStats stats = foodStats.statsFor(item, food.nutrition(), food.saturation());
		// The regen line reads as an amount per this many seconds of the server's interval.
		double regenIntervalSeconds = rules.config().regen().intervalSeconds();

		return List.of(
				statLine("max_health", number(stats.maxHealthBonus())),
				statLine("regen", number(stats.regenPerInterval()), number(regenIntervalSeconds)),
				statLine("duration", StringUtil.formatTickDuration(stats.durationTicks(), tickRate)));
	}

	private static Component statLine(String name, Object... arguments) {
		return translated(name, arguments).withStyle(ChatFormatting.BLUE);
	}

	private static MutableComponent translated(String name, Object... arguments) {
		return Component.translatable("tooltip.hungerreborn." + name, arguments);
	}

	/** Formats a number the way vanilla formats attribute modifier amounts. */
	private static String number(double value) {
		return ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT.format(value);
	}
}
