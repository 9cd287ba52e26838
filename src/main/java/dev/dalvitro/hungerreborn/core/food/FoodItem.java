package dev.dalvitro.hungerreborn.core.food;

/**
 * The slice of an item the food rules need, kept free of Minecraft types.
 */
public interface FoodItem {

    /** The item's registry id, e.g. {@code minecraft:apple}. */
    String id();

    /** Whether the item is a member of the named item tag, given as a full id. */
    boolean isInTag(String tagId);
}
