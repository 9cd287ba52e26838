/*
 * FoodOverrideCodecs.RULE is run against JSON: decoding item ids, tag references and the optional
 * stat fields, encoding a rule back, and rejecting negative values.
 */
package dev.dalvitro.hungerreborn.food;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import dev.dalvitro.hungerreborn.core.food.FoodOverride;
import dev.dalvitro.hungerreborn.core.food.FoodOverrideRule;
import dev.dalvitro.hungerreborn.core.food.FoodTarget;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class FoodOverrideCodecsTest {

    @Test
    void decodesItemsTagsAndOptionalFieldsAndEncodesThemBack() {
        FoodOverrideRule rule = decode("""
                {"items": ["apple", "#c:foods/fruit", "mymod:pie"],
                 "max_health": 2.5, "regen": 0.5, "duration_minutes": 3, "always_edible": true}
                """).getOrThrow();

        // An id without a namespace gets minecraft:, a leading # makes a tag target with the #
        // removed, and the integer 3 reads as 3.0 minutes.
        assertEquals(new FoodOverrideRule(
                List.of(new FoodTarget.SingleItem("minecraft:apple"), new FoodTarget.ItemTag("c:foods/fruit"),
                        new FoodTarget.SingleItem("mymod:pie")),
                new FoodOverride(Optional.of(2.5), Optional.of(0.5), Optional.of(3.0), Optional.of(true))), rule);
        // A rule that has only items decodes with every override field empty, which equals
        // FoodOverride.NONE.
        assertEquals(new FoodOverrideRule(List.of(new FoodTarget.SingleItem("mymod:pie")), FoodOverride.NONE),
                decode("{\"items\": [\"mymod:pie\"]}").getOrThrow());
        // Encoding the rule and decoding the result must give an equal rule.
        assertEquals(rule, FoodOverrideCodecs.RULE.parse(JsonOps.INSTANCE,
                FoodOverrideCodecs.RULE.encodeStart(JsonOps.INSTANCE, rule).getOrThrow()).getOrThrow());
    }

    @Test
    void negativeValuesAreDecodeErrors() {
        DataResult<FoodOverrideRule> result = decode("{\"items\": [\"apple\"], \"regen\": -1}");

        // getOrThrow throws IllegalStateException on a failed result, so this asserts that a regen
        // of -1 fails decoding.
        assertThrows(IllegalStateException.class, result::getOrThrow);
    }

    private static DataResult<FoodOverrideRule> decode(String json) {
        return FoodOverrideCodecs.RULE.parse(JsonOps.INSTANCE, JsonParser.parseString(json));
    }
}
