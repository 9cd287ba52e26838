package dev.dalvitro.hungerreborn.core.food;

import java.util.Objects;

/**
 * What an override rule points at: one item by id, or every item in an item
 * tag.
 */
public sealed interface FoodTarget {

    boolean matches(FoodItem food);

    record SingleItem(String itemId) implements FoodTarget {
        public SingleItem {
            Objects.requireNonNull(itemId, "itemId");
        }

        @Override
        public boolean matches(FoodItem food) {
            // Exact, case-sensitive comparison with the item's registry id.
            return itemId.equals(food.id());
        }
    }

    record ItemTag(String tagId) implements FoodTarget {
        public ItemTag {
            Objects.requireNonNull(tagId, "tagId");
        }

        @Override
        public boolean matches(FoodItem food) {
            // Membership is answered by the item itself; tagId is passed on unchanged as a full
            // id.
            return food.isInTag(tagId);
        }
    }
}
