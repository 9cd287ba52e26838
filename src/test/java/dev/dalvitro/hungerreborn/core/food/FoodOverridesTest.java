/*
 * FoodOverrides merges every rule matching a food into one FoodOverride. A field comes from the
 * last matching rule that sets it, and a rule naming the item itself outranks tag-only matches
 * whatever its position. Test foods are a small FoodItem record whose tag check is a plain set
 * lookup.
 */
package dev.dalvitro.hungerreborn.core.food;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

class FoodOverridesTest {

    private static final FoodTarget FRUIT = new FoodTarget.ItemTag("c:fruit");

    @Test
    void laterRulesLayerTheirFieldsOverEarlierOnes() {
        FoodOverrides overrides = new FoodOverrides(List.of(
                rule(List.of(new FoodTarget.ItemTag("c:meat")), override(2.0, 1.0, null, null)),
                rule(List.of(new FoodTarget.ItemTag("c:cooked")), override(3.0, null, null, null))));

        // Steak matches both rules. Max health 3.0 comes from the later cooked rule, and regen 1.0
        // survives from the meat rule because the later rule leaves regen empty.
        assertEquals(override(3.0, 1.0, null, null), overrides.forFood(new Food("steak", "c:meat", "c:cooked")));
        // A food that matches no rule gets FoodOverride.NONE.
        assertEquals(FoodOverride.NONE, overrides.forFood(new Food("apple")));
    }

    @Test
    void itemRulesSitOverTagRulesWhateverTheOrder() {
        FoodOverrides overrides = new FoodOverrides(List.of(
                rule(List.of(FRUIT, new FoodTarget.SingleItem("apple")), override(5.0, null, null, true)),
                rule(List.of(FRUIT), override(1.0, null, 2.0, false))));

        // The apple is named by the first rule, so its 5.0 and true beat the later fruit rule. The
        // 2.0 minutes, which only the fruit rule sets, still fill the gap.
        assertEquals(override(5.0, null, 2.0, true), overrides.forFood(new Food("apple", "c:fruit")));
        // The pear matches both rules only through the tag, so order decides and the later rule's
        // 1.0 and false win.
        assertEquals(override(1.0, null, 2.0, false), overrides.forFood(new Food("pear", "c:fruit")));
    }

    private static FoodOverrideRule rule(List<FoodTarget> targets, FoodOverride override) {
        return new FoodOverrideRule(targets, override);
    }

    private static FoodOverride override(Double maxHealth, Double regen, Double minutes, Boolean alwaysEdible) {
        // A null argument becomes an empty Optional, meaning that rule leaves the field unset.
        return new FoodOverride(Optional.ofNullable(maxHealth), Optional.ofNullable(regen),
                Optional.ofNullable(minutes), Optional.ofNullable(alwaysEdible));
    }

    private record Food(String id, Set<String> tags) implements FoodItem {
        Food(String id, String... tags) {
            this(id, Set.of(tags));
        }

        @Override
        public boolean isInTag(String tagId) {
            return tags.contains(tagId);
        }
    }
}
