/*
 * Adapts a game Item to the core FoodItem interface so that the override rules can match it by its
 * registry id text and by item tag membership.
 */
package dev.dalvitro.hungerreborn.food;

import dev.dalvitro.hungerreborn.core.food.FoodItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public record RegistryFoodItem(Item item) implements FoodItem {

    @Override
    public String id() {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    @Override
    public boolean isInTag(String tagId) {
        // Identifier.parse throws on malformed text instead of returning an error result.
        return item.builtInRegistryHolder().is(TagKey.create(Registries.ITEM, Identifier.parse(tagId)));
    }
}
