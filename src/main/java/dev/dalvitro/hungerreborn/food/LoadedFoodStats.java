/*
 * Builds a FoodStatsReport covering every registered item that has a food component or is tagged
 * c:foods/edible_when_placed. report walks the item registry once and sorts each such item into
 * one of four lists. It relies on FoodStatsSource for the purging and ignored tags, the final
 * stats, always-edible status and overrides. The regen interval passed to the constructor is
 * copied into the report unchanged.
 */
package dev.dalvitro.hungerreborn.food;

import dev.dalvitro.hungerreborn.core.food.NutritionFacts;
import dev.dalvitro.hungerreborn.core.report.FoodStatsReport;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public final class LoadedFoodStats {

    /**
     * Items in this tag stay in the report even when they have no food component.
     */
    private static final TagKey<Item> EDIBLE_WHEN_PLACED =
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "foods/edible_when_placed"));

    private final FoodStatsSource foodStats;
    private final double regenIntervalSeconds;

    public LoadedFoodStats(FoodStatsSource foodStats, double regenIntervalSeconds) {
        this.foodStats = foodStats;
        this.regenIntervalSeconds = regenIntervalSeconds;
    }

    public FoodStatsReport report() {
        List<FoodStatsReport.FoodRow> rows = new ArrayList<>();
        List<FoodStatsReport.PlacedFoodRow> placedOnly = new ArrayList<>();
        List<String> ignored = new ArrayList<>();
        List<String> purging = new ArrayList<>();

        for (Item item : BuiltInRegistries.ITEM) {
            FoodProperties foodProperties = item.components().get(DataComponents.FOOD);
            boolean placedOnlyFood = item.builtInRegistryHolder().is(EDIBLE_WHEN_PLACED);
            String id = new RegistryFoodItem(item).id();

            // An item with neither a food component nor the placed tag is not food for the report
            // and is skipped.
            if (foodProperties == null && !placedOnlyFood) {
                continue;
            }

            // The branches run in a fixed order, so each item lands in exactly one list: purging
            // wins over ignored, and ignored wins over having food properties. For example, an
            // item in both the purging and ignored tags goes only into purging. An untagged
            // placed-only item reaches the last branch and gets only its override, because there
            // is no nutrition to derive stats from.
            if (foodStats.isPurging(item)) {
                purging.add(id);
            } else if (foodStats.isIgnored(item)) {
                ignored.add(id);
            } else if (foodProperties != null) {
                rows.add(rowFor(item, id, foodProperties));
            } else {
                placedOnly.add(new FoodStatsReport.PlacedFoodRow(id, foodStats.overrideFor(item)));
            }
        }

        return new FoodStatsReport(regenIntervalSeconds, rows, placedOnly, ignored, purging);
    }

    private FoodStatsReport.FoodRow rowFor(Item item, String id, FoodProperties foodProperties) {
        // The raw nutrition column clamps negative saturation to 0, just as statsFor does, so the
        // raw and derived columns start from the same input.
        return new FoodStatsReport.FoodRow(
                id,
                new NutritionFacts(foodProperties.nutrition(), Math.max(0f, foodProperties.saturation())),
                foodStats.statsFor(item, foodProperties.nutrition(), foodProperties.saturation()),
                foodStats.isAlwaysEdible(item, foodProperties.canAlwaysEat()),
                foodStats.overrideFor(item).changesStats());
    }
}
