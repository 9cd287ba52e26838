/*
 * Looks up per-item food data by combining two item tags, a stats formula and the current override
 * rules. statsFor first derives stats from an item's hunger points and saturation through the
 * formula, and then lets the matching override adjust them. isAlwaysEdible goes through the same
 * override lookup. The overrides are fetched from the supplier on every call, so a reload that
 * swaps the rule set takes effect without rebuilding this object.
 */
package dev.dalvitro.hungerreborn.food;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.food.FoodOverride;
import dev.dalvitro.hungerreborn.core.food.FoodOverrides;
import dev.dalvitro.hungerreborn.core.food.FoodStats;
import dev.dalvitro.hungerreborn.core.food.FoodStatsFormula;
import dev.dalvitro.hungerreborn.core.food.NutritionFacts;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Answers the mod's questions about a food: whether it is ignored or purging, its stats after
 * overrides, and whether it is always edible.
 */
public final class FoodStatsSource {

    public static final TagKey<Item> IGNORED_FOODS =
            TagKey.create(Registries.ITEM, HungerReborn.id("ignored_foods"));

    public static final TagKey<Item> PURGING_FOODS =
            TagKey.create(Registries.ITEM, HungerReborn.id("purging_foods"));

    private final FoodStatsFormula formula;
    /**
     * Queried on each lookup and never cached here.
     */
    private final Supplier<FoodOverrides> overrides;

    public FoodStatsSource(FoodStatsFormula formula, Supplier<FoodOverrides> overrides) {
        this.formula = formula;
        this.overrides = overrides;
    }

    public boolean isIgnored(Item food) {
        return food.builtInRegistryHolder().is(IGNORED_FOODS);
    }

    public boolean isPurging(Item food) {
        return food.builtInRegistryHolder().is(PURGING_FOODS);
    }

    public FoodStats statsFor(Item food, int hungerPoints, float saturation) {
        // Negative saturation is clamped before the formula sees it, so -0.5 becomes 0, while
        // hungerPoints is passed through unchanged.
        FoodStats derived = formula.statsFor(new NutritionFacts(hungerPoints, Math.max(0f, saturation)));

        return overrideFor(food).applyTo(derived);
    }

    public boolean isAlwaysEdible(Item food, boolean foodComponentSaysSo) {
        return overrideFor(food).isAlwaysEdible(foodComponentSaysSo);
    }

    public FoodOverride overrideFor(Item food) {
        // Wrapping the item lets the core rules match it by registry id or by tag.
        return overrides.get().forFood(new RegistryFoodItem(food));
    }
}
