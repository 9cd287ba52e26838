package dev.dalvitro.hungerreborn.core.food;

import java.util.List;
import java.util.stream.Stream;

/** A resolved set of pack rules, in the order the editor wrote them. */
public record FoodOverrides(List<FoodOverrideRule> rules) {

    public static final FoodOverrides NONE = new FoodOverrides(List.of());

    public FoodOverrides {
        rules = List.copyOf(rules);
    }

    /**
     * The override every matching rule gives up between them, in the order the
     * editor wrote them: later rules layer their fields on top of earlier ones.
     * Per-food item rules always sit on top of tag rules, whatever the list
     * order.
     */
    public FoodOverride forFood(FoodItem food) {
        // A rule that also names the food by id is left out here so it layers only once, in the
        // item layer.
        FoodOverride fromTags = layered(rules.stream()
                .filter(rule -> rule.matches(food) && !rule.namesItem(food)));
        FoodOverride fromItem = layered(rules.stream()
                .filter(rule -> rule.namesItem(food)));
        return fromItem.over(fromTags);
    }

    private static FoodOverride layered(Stream<FoodOverrideRule> rulesInOrder) {
        // Starting from NONE, no matching rule yields no change; each later rule's set fields
        // replace earlier ones.
        return rulesInOrder
                .map(FoodOverrideRule::override)
                .reduce(FoodOverride.NONE, (below, above) -> above.over(below));
    }
}
