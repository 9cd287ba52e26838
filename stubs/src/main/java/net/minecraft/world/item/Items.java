// Stand-in for Minecraft's Items (the game can't be had here): a few vanilla foods with their vanilla
// nutrition and saturation, an always edible one, and cake, a food eaten placed that has no food component.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    private Items() {
    }

    public static void bootstrap() {
        register("air", null);
        register("apple", new FoodProperties(4, 2.4f, false));
        register("bread", new FoodProperties(5, 6.0f, false));
        register("cooked_beef", new FoodProperties(8, 12.8f, false));
        register("golden_apple", new FoodProperties(4, 9.6f, true));
        register("dried_kelp", new FoodProperties(1, 0.6f, false));
        register("rotten_flesh", new FoodProperties(4, 0.8f, false));
        register("pumpkin_pie", new FoodProperties(8, 4.8f, false));
        register("cake", null);
        register("stick", null);
    }

    private static void register(String name, FoodProperties food) {
        BuiltInRegistries.ITEM.register(Identifier.parse(name),
                new Item(new DataComponentMap(food == null ? Map.of() : Map.of(DataComponents.FOOD, food))));
    }
}
