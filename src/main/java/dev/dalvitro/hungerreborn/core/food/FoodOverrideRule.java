package dev.dalvitro.hungerreborn.core.food;

import java.util.List;
import java.util.Objects;

/**
 * One pack rule: a list of items and item-tag references sharing an override's
 * values. The list order the editor wrote decides between two rules that both
 * match the same item.
 */
public record FoodOverrideRule(List<FoodTarget> targets, FoodOverride override) {

    public FoodOverrideRule {
        // Copying first means later edits to the caller's list cannot empty or change the rule.
        targets = List.copyOf(targets);
        Objects.requireNonNull(override, "override");
        if (targets.isEmpty()) {
            throw new IllegalArgumentException("A food override needs at least one item or tag");
        }
    }

    /** True when a bare item id names this food, ignoring tags. */
    public boolean namesItem(FoodItem food) {
        // A rule naming the item by id counts as an item rule even if it also lists a tag.
        return targets.stream().anyMatch(target -> target instanceof FoodTarget.SingleItem
                && target.matches(food));
    }

    public boolean matches(FoodItem food) {
        return targets.stream().anyMatch(target -> target.matches(food));
    }
}
