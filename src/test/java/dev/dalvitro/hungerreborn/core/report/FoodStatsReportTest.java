/*
 * FoodStatsReport.toMarkdown builds Markdown from a regen interval and four lists: food rows,
 * placed-food rows, ignored ids and purging ids. The first test pins the whole output, including
 * sort order and number format. The second checks that each of the four sections falls back to a
 * None. line when its list is empty.
 */
package dev.dalvitro.hungerreborn.core.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dalvitro.hungerreborn.core.food.FoodOverride;
import dev.dalvitro.hungerreborn.core.food.FoodStats;
import dev.dalvitro.hungerreborn.core.food.NutritionFacts;
import dev.dalvitro.hungerreborn.core.report.FoodStatsReport.FoodRow;
import dev.dalvitro.hungerreborn.core.report.FoodStatsReport.PlacedFoodRow;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class FoodStatsReportTest {

    @Test
    void writesSortedSectionsInOrderWithRootLocaleNumbers() {
        FoodStatsReport report = new FoodStatsReport(2.5,
                List.of(food("c:beef", 4.0, 150, true), food("c:apple", 4.0, 150, true),
                        food("c:cake", 5.0, 7000, true), food("c:bread", 5.0, 12000, false)),
                List.of(new PlacedFoodRow("c:pie", new FoodOverride(
                        Optional.of(2.0), Optional.empty(), Optional.of(0.125), Optional.of(true)))),
                List.of("c:stick", "c:bone"),
                List.of("c:milk", "c:honey"));

        // A German default locale would print 2,5, so switching to it proves that numbers are
        // formatted with the root locale. The old default is restored in finally so later tests
        // keep their locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Rows here come out by max health high to low, then by minutes high to low, then by
            // id, so apple precedes beef. Numbers keep at most two decimals and drop trailing
            // zeros: 12000 ticks is 10 minutes, 7000 ticks is 5.833 and prints as 5.83, and 150
            // ticks or a regen of 0.125 prints as 0.13. The ignored and purging lists are sorted
            // by id, and the pie's empty regen shows as from bite.
            assertEquals("""
                    # Hunger Reborn food stats

                    Written by `/hungerreborn stats` with this server's config and datapacks. Regen heals every 2.5 s.

                    ## Foods

                    | Food | Nutrition | Saturation | Max health | Regen | Minutes | Always edible | Stats from |
                    |---|---|---|---|---|---|---|---|
                    | c:bread | 3 | 1.2 | 5 | 0.13 | 10 | no | formula |
                    | c:cake | 3 | 1.2 | 5 | 0.13 | 5.83 | yes | datapack |
                    | c:apple | 3 | 1.2 | 4 | 0.13 | 0.13 | yes | datapack |
                    | c:beef | 3 | 1.2 | 4 | 0.13 | 0.13 | yes | datapack |

                    ## Placed foods

                    Nutrition and saturation come from the block when a bite is eaten; a datapack override replaces them.

                    | Food | Max health | Regen | Minutes | Always edible |
                    |---|---|---|---|---|
                    | c:pie | 2 | from bite | 0.13 | yes |

                    ## Ignored foods

                    Items in `#hungerreborn:ignored_foods`: always edible, never take a slot.

                    - c:bone
                    - c:stick

                    ## Purging foods

                    Items in `#hungerreborn:purging_foods`: always edible, never take a slot, and eating one empties every slot.

                    - c:honey
                    - c:milk
                    """, report.toMarkdown());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    void emptyReportSaysNoneInEverySection() {
        String markdown = new FoodStatsReport(10.0, List.of(), List.of(), List.of(), List.of()).toMarkdown();

        // Each empty section prints a line that is exactly None., so there are four such lines.
        assertEquals(4, markdown.lines().filter("None."::equals).count());
    }

    private static FoodRow food(String id, double maxHealth, int durationTicks, boolean fromDatapack) {
        // The same flag fills both trailing booleans, so each row shows either yes with datapack
        // or no with formula.
        return new FoodRow(id, new NutritionFacts(3, 1.2), new FoodStats(maxHealth, 0.125, durationTicks),
                fromDatapack, fromDatapack);
    }
}
