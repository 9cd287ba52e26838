/*
 * Builds a Markdown report of food stats: a table of regular foods, a table of placed foods, and
 * bullet lists of ignored and purging food ids. The compact constructor sorts every list once, so
 * rendering needs no sorting of its own. toMarkdown writes a heading with the regen interval and
 * then calls the four section writers in a fixed order. Each section writes "None." when its list
 * is empty. Every decimal goes through one formatter that keeps at most two decimals with a dot
 * separator.
 */
package dev.dalvitro.hungerreborn.core.report;

import dev.dalvitro.hungerreborn.core.GameTime;
import dev.dalvitro.hungerreborn.core.food.FoodOverride;
import dev.dalvitro.hungerreborn.core.food.FoodStats;
import dev.dalvitro.hungerreborn.core.food.NutritionFacts;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public record FoodStatsReport(double regenIntervalSeconds,
                              List<FoodRow> foods,
                              List<PlacedFoodRow> placedFoods,
                              List<String> ignoredFoodIds,
                              List<String> purgingFoodIds) {

    public record FoodRow(String foodId, NutritionFacts nutrition, FoodStats stats,
                          boolean alwaysEdible, boolean overridden) {
    }

    public record PlacedFoodRow(String foodId, FoodOverride override) {
    }

    /**
     * Puts the highest max health bonus first, then the longer duration, then food id
     * alphabetically; for example, two rows with bonus 4 and durations 2400 and 1200 ticks list
     * the 2400 one first.
     */
    private static final Comparator<FoodRow> STRONGEST_FIRST =
            Comparator.comparingDouble((FoodRow row) -> row.stats().maxHealthBonus()).reversed()
                    .thenComparing(Comparator.comparingInt((FoodRow row) -> row.stats().durationTicks()).reversed())
                    .thenComparing(FoodRow::foodId);

    private static final String FROM_BITE = "from bite";
    private static final String NONE = "None.\n";

    public FoodStatsReport {
        // Because the lists are sorted here, the same data always renders in the same order;
        // toList returns unmodifiable lists, and a null list throws NullPointerException when
        // streamed.
        foods = foods.stream().sorted(STRONGEST_FIRST).toList();
        placedFoods = placedFoods.stream().sorted(Comparator.comparing(PlacedFoodRow::foodId)).toList();
        ignoredFoodIds = ignoredFoodIds.stream().sorted().toList();
        purgingFoodIds = purgingFoodIds.stream().sorted().toList();
    }

    public String toMarkdown() {
        // Sections follow in a fixed order after the heading, and each one starts with its own
        // blank line.
        StringBuilder markdown = new StringBuilder()
                .append("# Hunger Reborn food stats\n\n")
                .append("Written by `/hungerreborn stats` with this server's config and datapacks. Regen heals every ")
                .append(number(regenIntervalSeconds)).append(" s.\n");

        appendFoods(markdown);
        appendPlacedFoods(markdown);
        appendIgnoredFoods(markdown);
        appendPurgingFoods(markdown);
        return markdown.toString();
    }

    private void appendFoods(StringBuilder markdown) {
        markdown.append("\n## Foods\n\n");
        if (foods.isEmpty()) {
            markdown.append(NONE);
            return;
        }
        // This header names eight columns and the row call below passes eight cells in the same
        // order, so a new column needs changes in both places.
        markdown.append("| Food | Nutrition | Saturation | Max health | Regen | Minutes | Always edible | Stats from |\n")
                .append("|---|---|---|---|---|---|---|---|\n");
        for (FoodRow food : foods) {
            FoodStats stats = food.stats();
            // The last cell reads "datapack" when the row is marked overridden and "formula"
            // otherwise.
            row(markdown, food.foodId(),
                    String.valueOf(food.nutrition().nutrition()),
                    number(food.nutrition().saturation()),
                    number(stats.maxHealthBonus()),
                    number(stats.regenPerInterval()),
                    minutes(stats.durationTicks()),
                    yesNo(food.alwaysEdible()),
                    food.overridden() ? "datapack" : "formula");
        }
    }

    private void appendPlacedFoods(StringBuilder markdown) {
        markdown.append("\n## Placed foods\n\n");
        if (placedFoods.isEmpty()) {
            markdown.append(NONE);
            return;
        }
        // These rows carry no nutrition or saturation columns, and each stat cell reads "from
        // bite" when the override leaves that stat unset.
        markdown.append("Nutrition and saturation come from the block when a bite is eaten; a datapack override replaces them.\n\n")
                .append("| Food | Max health | Regen | Minutes | Always edible |\n")
                .append("|---|---|---|---|---|\n");
        for (PlacedFoodRow food : placedFoods) {
            FoodOverride override = food.override();
            row(markdown, food.foodId(),
                    overridden(override.maxHealthBonus()),
                    overridden(override.regenPerInterval()),
                    overridden(override.durationMinutes()),
                    yesNo(override.isAlwaysEdible(false)));
        }
    }

    private void appendIgnoredFoods(StringBuilder markdown) {
        markdown.append("\n## Ignored foods\n\n")
                .append("Items in `#hungerreborn:ignored_foods`: always edible, never take a slot.\n\n");
        appendFoodIds(markdown, ignoredFoodIds);
    }

    private void appendPurgingFoods(StringBuilder markdown) {
        markdown.append("\n## Purging foods\n\n")
                .append("Items in `#hungerreborn:purging_foods`: always edible, never take a slot, and eating one empties every slot.\n\n");
        appendFoodIds(markdown, purgingFoodIds);
    }

    /**
     * Shared by the ignored and purging sections, so both print "None." the same way when their
     * list is empty.
     */
    private static void appendFoodIds(StringBuilder markdown, List<String> foodIds) {
        if (foodIds.isEmpty()) {
            markdown.append(NONE);
            return;
        }
        foodIds.forEach(foodId -> markdown.append("- ").append(foodId).append('\n'));
    }

    private static void row(StringBuilder markdown, String... cells) {
        // Writes cells as given, joined by " | " and wrapped in outer pipes; for example, cells
        // "a" and "b" become "| a | b |".
        markdown.append("| ").append(String.join(" | ", cells)).append(" |\n");
    }

    private static String overridden(Optional<Double> value) {
        // Optional.of(2.5) prints "2.5", and an empty Optional prints "from bite".
        return value.map(FoodStatsReport::number).orElse(FROM_BITE);
    }

    private static String minutes(int ticks) {
        return number(GameTime.ticksToMinutes(ticks));
    }

    private static String number(double value) {
        // A fresh DecimalFormat is built on every call, so no formatter instance is shared between
        // calls. The pattern "0.##" drops trailing zeros, and Locale.ROOT keeps the dot separator
        // under any JVM locale. For example, 3.0 prints "3" and 0.125 rounds half up to "0.13".
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    private static String yesNo(boolean value) {
        return value ? "yes" : "no";
    }
}
