/*
 * Drives whole games through `Play.game` and checks the printed output for the client's part of
 * the mod. The tests cover client config, server rules and slots reaching the client, HUD
 * placement, food tooltips, client-side slot timers, and AppleSkin overlays. Most run once per
 * loader. Each writes its config or datapack files into a fresh folder before the game starts and
 * then checks the lines in order with `assertShows`.
 */
package example;

import static example.Play.assertShows;
import static example.Play.game;
import static example.Play.write;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** The client's jobs, through the loaders' client start classes as the example's game calls them. */
class ClientJobsTest {
    /**
     * JUnit gives each test a new empty folder, so files one test writes never reach another.
     */
    @TempDir
    Path dir;

    @Test
    void clientSettingsPlaceTheHudAndTurnTooltipsOff() throws Exception {
        // Sets only `anchor` and `offset_x` of the HUD; every other client setting is left out.
        write(dir, "config/hungerreborn-client.json", "{\"hud\": {\"anchor\": \"top_left\", \"offset_x\": 3}, \"show_food_tooltips\": false}");

        String shown = game("neoforge", dir, "join alex", "hud 320 240", "tooltip bread");

        assertShows(shown, "sprite hungerreborn:hud/food_slot_empty at 5,2", "Tooltip:\n  minecraft:bread");
        // With food tooltips off, bread's tooltip must carry no stat line such as "Max Health".
        assertFalse(shown.contains("Max Health"), shown);
        String saved = Files.readString(dir.resolve("config/hungerreborn-client.json"));
        // The saved file must contain `offset_y` 0 although the test never wrote it, so the game
        // writes back the settings left unset.
        assertTrue(saved.contains("\"anchor\": \"top_left\"") && saved.contains("\"offset_y\": 0"), saved);
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void theClientTakesTheServersRulesAndSlotsAndForgetsThemOnLeaving(String loader) throws Exception {
        // "client" is printed twice: before leaving it must show the rules and the apple's slot,
        // and after leaving it must show no rules.
        assertShows(game(loader, dir, "join alex", "eat apple", "client", "leave", "client"),
                "has the server's rules\n  slots on the client: minecraft:apple", "has no server rules");
    }

    @ParameterizedTest
    @CsvSource({"fabric, 'left 39, right 48'", "neoforge, 'left 49, right 58'"})
    void theHudRowTakesTheFoodBarsPlaceAndStepsAsideForAMountOrCreative(String loader, String statusBars) throws Exception {
        // Every food lasts 0.1 minutes, that is 0.1 × 1200 = 120 ticks. After "tick 60" the apple
        // has half left, which reaches the 0.5 reset threshold, hence the resettable slot sprite.
        write(dir, "config/hungerreborn.json", "{\"eating\": {\"reset_threshold\": 0.5},"
                + " \"food_stats\": {\"min_duration_minutes\": 0.1, \"max_duration_minutes\": 0.1}}");

        String shown = game(loader, dir, "join alex", "eat apple", "tick 60", "eat bread", "hud 320 240", "ride 20",
                "hud 320 240", "dismount", "gamemode creative", "hud 320 240");

        // Slot sprites sit 19 pixels apart (195, 214, 233), and each item is drawn one pixel in
        // from its slot (195,192 gives 196,193).
        assertShows(shown, "sprite hungerreborn:hud/food_slot_resettable at 195,192", "item minecraft:apple at 196,193",
                "fill 196,193 to 212,201", "sprite hungerreborn:hud/food_slot at 214,192", "item minecraft:bread at 215,193",
                "sprite hungerreborn:hud/food_slot_empty at 233,192", "status bars: " + statusBars,
                "> ride", "vehicle_full", "> gamemode");
        // The vanilla full-food sprite must never appear, because the slot row replaces the food
        // bar.
        assertFalse(shown.contains("food_full"), shown);
        // Everything after riding, which covers the mount and then creative mode, must draw none
        // of the mod's HUD sprites.
        assertFalse(shown.substring(shown.indexOf("> ride")).contains("hungerreborn:hud"), shown);
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void foodTooltipsShowTheStatsAndOverridesWarnOfPurgingAndSkipIgnoredFoods(String loader) throws Exception {
        write(dir, "datapacks/test/data/hungerreborn/tags/item/purging_foods.json", "{\"values\": [\"minecraft:rotten_flesh\"]}");
        write(dir, "datapacks/test/data/hungerreborn/tags/item/ignored_foods.json", "{\"values\": [\"minecraft:dried_kelp\"]}");
        // Gives bread an override with `max_health` 2; the tooltip must then start with "+2 Max
        // Health".
        write(dir, "datapacks/test/data/test/hungerreborn/food_stats/bread.json", "{\"items\": [\"minecraft:bread\"], \"max_health\": 2}");

        String shown = game(loader, dir, "join alex", "tooltip bread", "tooltip rotten_flesh", "tooltip dried_kelp");

        assertShows(shown, "minecraft:bread\n  +2 Max Health blue\n  Heals 1.25 every 10 s blue\n  Lasts 10:37 blue",
                "minecraft:rotten_flesh\n  Empties every food slot red");
        // An ignored food's tooltip holds only its name and nothing after it.
        assertTrue(shown.endsWith("Tooltip:\n  minecraft:dried_kelp\n"), shown);
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void theClientRunsItsOwnSlotTimersUnderTheServersRules(String loader) throws Exception {
        // The client shows its own countdown of the apple's slot while hunger is in effect,
        // without a new slot payload.
        assertShows(game(loader, dir, "join alex", "eat apple", "effect give hunger 1 10", "tick 10", "client"),
                "slots on the client: minecraft:apple 8685/8700 ticks");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void appleSkinOverlaysAreHiddenOnlyOnServersThatRunTheMod(String loader) throws Exception {
        // While on the server the five overlays must be cancelled, and after leaving they must be
        // shown.
        assertShows(game(loader, dir, "join alex", "appleskin", "leave", "appleskin"), overlays("cancelled"), overlays("shown"));
    }

    /**
     * Builds the expected lines in the same order NeoForgeHost fires the events, joined by
     * newlines as they are printed.
     */
    private static String overlays(String shown) {
        return Stream.of("exhaustion", "saturation", "hunger restored", "health restored", "tooltip")
                .map(overlay -> "AppleSkin " + overlay + " overlay: " + shown).collect(Collectors.joining("\n"));
    }
}
