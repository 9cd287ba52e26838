/*
 * Loads food-stat override rules from JSON files under hungerreborn/food_stats in the loaded
 * resources, decoding each file as one rule with FoodOverrideCodecs.RULE. On each reload, apply
 * replaces the held FoodOverrides with the rules ordered by file id. overrides() hands out
 * whichever set was applied last, and it returns FoodOverrides.NONE until the first reload.
 */
package dev.dalvitro.hungerreborn.food;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.food.FoodOverrideRule;
import dev.dalvitro.hungerreborn.core.food.FoodOverrides;

import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public final class FoodOverrideLoader extends SimpleJsonResourceReloadListener<FoodOverrideRule> {

    public static final Identifier ID = HungerReborn.id("food_stats");

    private static final FileToIdConverter FILES = FileToIdConverter.json("hungerreborn/food_stats");

    /**
     * Each reload replaces this reference with a new set instead of changing the old one in place.
     */
    private FoodOverrides overrides = FoodOverrides.NONE;

    public FoodOverrideLoader() {
        super(FoodOverrideCodecs.RULE, FILES);
    }

    @Override
    protected void apply(Map<Identifier, FoodOverrideRule> files, ResourceManager manager, ProfilerFiller profiler) {
        // Sorted by file id so the rule order does not depend on the order the resources are listed in.
        overrides = new FoodOverrides(files.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .map(Map.Entry::getValue)
                .toList());

        // The count is of files, which is also the number of rules, because each file decodes to
        // exactly one rule.
        HungerReborn.LOGGER.info("Loaded {} food stat overrides", files.size());
    }

    public FoodOverrides overrides() {
        return overrides;
    }
}
