/*
 * Drives whole games through `Play.game` and checks the printed server output, usually on both
 * loaders. The tests cover startup, config merging, slot rules, purging and ignored foods, timer
 * speed, max health, regeneration, pinned vanilla hunger, datapack overrides and reload, the stats
 * command, saving across games, and the Fabric mod check. Files are written into a fresh folder
 * before each game.
 */
package example;

import static example.Play.assertShows;
import static example.Play.game;
import static example.Play.write;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The server's jobs, through the loaders' start classes as the example's game calls them. */
class ServerJobsTest {
    /**
     * Tags in the mod's own namespace; the overrides below live in a pack namespace named "test".
     */
    private static final String TAGS = "datapacks/test/data/hungerreborn/tags/item/";
    private static final String OVERRIDES = "datapacks/test/data/test/hungerreborn/food_stats/";

    @TempDir
    Path dir;

    /** A short food: two minutes at most, resettable at half left. */
    private void shortFoods(String slotCount) throws Exception {
        // Every food lasts 0.1 minutes, or 120 ticks, and slowness has a timer multiplier of 0,
        // which the timer test relies on to stop the count.
        write(dir, "config/hungerreborn.json", "{\"eating\": {\"slot_count\": " + slotCount + ", \"reset_threshold\": 0.5},"
                + " \"food_stats\": {\"min_duration_minutes\": 0.1, \"max_duration_minutes\": 0.1},"
                + " \"timer_speed\": {\"effect_multipliers\": [{\"effect\": \"minecraft:slowness\", \"multiplier\": 0}]}}");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void theModStartsAsEachLoaderStartsIt(String loader) throws Exception {
        String shown = game(loader, dir, "join alex", "hud 320 240", "appleskin");

        // Both loaders must send the gameplay config on joining, draw the empty slot row and
        // cancel AppleSkin's overlays.
        assertShows(shown, "-> alex: payload hungerreborn:gameplay_config",
                "sprite hungerreborn:hud/food_slot_empty at 233,192", "AppleSkin exhaustion overlay: cancelled");
    }

    @Test
    void userSettingsAreLaidOverTheDefaultsThatAreWritten() throws Exception {
        // `speed` is not a setting, and `slot_count` 1 leaves room for only the apple, so bread is
        // refused.
        write(dir, "config/hungerreborn.json", "{\"eating\": {\"slot_count\": 1}, \"speed\": 2}");

        assertShows(game("fabric", dir, "join alex", "eat apple", "eat bread"), "can't eat minecraft:bread");
        String saved = Files.readString(dir.resolve("config/hungerreborn.json"));
        // `reset_threshold` 0.25 was not written by the test, so the defaults are saved under the
        // user's values while the unknown `speed` key is dropped.
        assertTrue(saved.contains("\"slot_count\": 1") && saved.contains("\"reset_threshold\": 0.25"), saved);
        assertFalse(saved.contains("\"speed\""), saved);
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void eatingTakesASlotUnlessTheFoodHasOneOrNoneIsFree(String loader) throws Exception {
        shortFoods("2");

        // With two slots, a second apple is refused because apple already has a slot, and the pie
        // bite takes the last free one. Cake and bread are then refused, while the golden apple is
        // still eaten. In creative mode bread is eaten again.
        assertShows(game(loader, dir, "join alex", "eat apple", "eat apple", "bite pie pumpkin_pie", "bite cake",
                        "eat bread", "eat golden_apple", "gamemode creative", "eat bread"),
                "ate minecraft:apple", "can't eat minecraft:apple",
                "ate minecraft:pumpkin_pie\n  slots: minecraft:apple 120/120 ticks, minecraft:pumpkin_pie 120/120 ticks",
                "can't eat cake", "can't eat minecraft:bread", "ate minecraft:golden_apple", "creative", "ate minecraft:bread");
    }

    @Test
    void purgingFoodsEmptyEverySlotAndIgnoredFoodsTakeNoneAndAreEatenWithEverySlotFull() throws Exception {
        write(dir, "config/hungerreborn.json", "{\"eating\": {\"slot_count\": 1}}");
        write(dir, TAGS + "purging_foods.json", "{\"values\": [\"minecraft:rotten_flesh\"]}");
        write(dir, TAGS + "ignored_foods.json", "{\"values\": [\"minecraft:dried_kelp\"]}");

        // One slot is held by the apple; dried kelp is eaten without a slot, then rotten flesh
        // empties the slot with a purge sound and eight apple particles.
        assertShows(game("neoforge", dir, "join alex", "eat apple", "eat dried_kelp", "eat rotten_flesh"),
                "ate minecraft:dried_kelp\n  slots: minecraft:apple", "sound hungerreborn:player.purge",
                "ate minecraft:rotten_flesh\n  slots: none", "particle item minecraft:apple x8");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void slotTimersRunFasterWithHungerAndByTheEffectsMultipliers(String loader) throws Exception {
        shortFoods("2");

        // A 120-tick apple at tick 60 sends its slot. With hunger, 20 ticks take it from 60 to 30
        // left, which is 1.5 per tick. Slowness with multiplier 0 holds it at 30, and after
        // clearing slowness another 20 ticks use up those 30, leaving no slots.
        assertShows(game(loader, dir, "join alex", "eat apple", "tick 59", "tick 1", "effect give hunger 1 10", "tick 20",
                        "status", "effect give slowness 1 10", "tick 20", "status", "effect clear slowness", "tick 20", "status"),
                "> tick 1\n  -> alex: payload hungerreborn:food_slots", "apple 30/120", "apple 30/120",
                "payload hungerreborn:food_slots", "slots: none");
    }

    @Test
    void maxHealthFollowsTheSlotsAndIsSentToTheClient() throws Exception {
        // After one tick the raised maximum must be sent to the client and the player healed up to
        // it.
        assertShows(game("fabric", dir, "join alex", "eat cooked_beef", "tick 1", "status"),
                "-> alex: attribute max_health = 14.0", "health 14.0 of max 14.0");
    }

    @Test
    void regenerationHealsEachIntervalWhileTheGameRuleIsOn() throws Exception {
        // From health 5, 200 ticks bring it to 7.0 while the rule is on, and it stays at 7.0 for
        // another 200 ticks once the rule is off.
        assertShows(game("neoforge", dir, "join alex", "eat cooked_beef", "health 5", "tick 200", "status",
                        "gamerule false", "tick 200", "status"),
                "> status\nalex: health 7.0", "> status\nalex: health 7.0");
    }

    @Test
    void vanillaHungerIsPinnedToTheConfiguredLevels() throws Exception {
        write(dir, "config/hungerreborn.json", "{\"fixed_food_data\": {\"food_level\": 12, \"saturation\": 3}}");

        // Before the first tick the vanilla values 20 and 5.0 still show; after a tick and eating
        // bread they are held at 12 and 3.0.
        assertShows(game("fabric", dir, "join alex", "status", "tick 1", "eat bread", "status"),
                "food level 20, saturation 5.0", "ate minecraft:bread", "food level 12, saturation 3.0");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void datapackOverridesLayerAndReloadWithoutTheMalformedFile(String loader) throws Exception {
        write(dir, "datapacks/test/data/c/tags/item/fruit.json", "{\"values\": [\"minecraft:apple\"]}");
        // Applies to the apple through the `c:fruit` tag and sets its duration to 1 minute, or
        // 1200 ticks.
        write(dir, OVERRIDES + "fruit.json", "{\"items\": [\"#c:fruit\"], \"max_health\": 1, \"duration_minutes\": 1}");
        // Layered with the tag override for the apple and adds a `max_health` of 9, while the tag
        // override keeps the duration.
        write(dir, OVERRIDES + "apple.json", "{\"items\": [\"minecraft:apple\"], \"max_health\": 9}");
        // An invalid item id; the other overrides must still load despite this file.
        write(dir, OVERRIDES + "broken.json", "{\"items\": [\"Bad Id!\"]}");

        // The step rewrites the apple override inside the same game before the reload, so after
        // respawning the apple lasts 2 minutes, or 2400 ticks.
        assertShows(game(loader, dir, "join alex", "eat apple", "tick 1",
                        (Play.Step) () -> write(dir, OVERRIDES + "apple.json", "{\"items\": [\"minecraft:apple\"], \"duration_minutes\": 2}"),
                        "reload", "die", "respawn", "eat apple"),
                "apple 1200/1200 ticks", "max_health = 15.0", "> reload", "-> alex: payload hungerreborn:food_overrides",
                "ate minecraft:apple\n  slots: minecraft:apple 2400/2400 ticks");
    }

    @Test
    void theStatsCommandWritesTheReportForOperatorsOnly() throws Exception {
        write(dir, TAGS + "purging_foods.json", "{\"values\": [\"minecraft:rotten_flesh\"]}");
        write(dir, TAGS + "ignored_foods.json", "{\"values\": [\"minecraft:dried_kelp\"]}");
        write(dir, "datapacks/test/data/c/tags/item/foods/edible_when_placed.json", "{\"values\": [\"minecraft:cake\"]}");
        // The same command runs once as operator and once after `deop`, when it must be unknown.
        String shown = game("fabric", dir, "join alex op", "command hungerreborn stats", "deop", "command hungerreborn stats");

        Path report = dir.resolve("hungerreborn-food-stats.md");
        // The chat must give the count of foods and a click-to-copy path for the report written in
        // the game folder.
        assertShows(shown, "[chat] Wrote the stats of 5 foods to " + report, "a click copies " + report,
                "[chat] Unknown or incomplete command: hungerreborn stats");
        assertShows(Files.readString(report), "# Hunger Reborn food stats", "| minecraft:bread |", "## Placed foods",
                "| minecraft:cake |", "## Ignored foods", "- minecraft:dried_kelp\n\n## Purging foods", "- minecraft:rotten_flesh\n");
    }

    @Test
    void theStatsCommandSaysSoWhenTheReportCantBeWritten() throws Exception {
        // A folder at the report's path makes writing the report fail.
        Files.createDirectories(dir.resolve("hungerreborn-food-stats.md"));

        assertShows(game("neoforge", dir, "join alex op", "command hungerreborn stats"),
                "[chat] Could not write the food stats to " + dir.resolve("hungerreborn-food-stats.md") + " red", "Command result: 0");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void slotsAreSavedWithThePlayerAndSentAgain(String loader) throws Exception {
        // The first game ends by leaving so the slot is saved in the folder, and the second game
        // in the same folder must find it.
        game(loader, dir, "join alex", "eat apple", "leave");

        assertShows(game(loader, dir, "join alex", "status", "dimension the_end", "client", "die", "respawn"),
                "-> alex: payload hungerreborn:food_slots", "slots: minecraft:apple",
                "went to minecraft:the_end\n  -> alex: payload hungerreborn:food_slots", "slots on the client: minecraft:apple",
                "respawned\n  -> alex: payload hungerreborn:food_slots");
    }

    @Test
    void fabricDisconnectsClientsWithoutTheMod() throws Exception {
        // A client joining without the mod is disconnected on Fabric.
        assertShows(game("fabric", dir, "join bob vanilla"), "bob was disconnected: This server requires the Hunger Reborn mod.");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void aPlayerBackFromTheEndKeepsTheSlotsMaxHealthAtOnce(String loader) throws Exception {
        // Health set to 30 must be capped at the 23.0 maximum the slots give, right after
        // returning from the End.
        assertShows(game(loader, dir, "join alex", "eat cooked_beef", "eat bread", "eat apple", "tick 1", "health 30", "return"),
                "returned from the End", "alex: health 23.0 of max 23.0");
    }
}
