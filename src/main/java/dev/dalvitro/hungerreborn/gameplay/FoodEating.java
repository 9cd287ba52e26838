/*
 * Decides whether a player may eat a food and records the eating in that player's food slots.
 * canEat lets purging and ignored foods through first, then invulnerable players and always-edible
 * foods, and otherwise asks EatingRules about the slots. eat either purges every slot, does
 * nothing for ignored foods, or hands the food's id and derived stats to EatingRules.eat. The
 * slots are sent to the client only for a server player and only when the decision allowed eating.
 */
package dev.dalvitro.hungerreborn.gameplay;

import dev.dalvitro.hungerreborn.core.slot.EatDecision;
import dev.dalvitro.hungerreborn.core.slot.EatingRules;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;
import dev.dalvitro.hungerreborn.food.FoodStatsSource;
import dev.dalvitro.hungerreborn.food.RegistryFoodItem;
import dev.dalvitro.hungerreborn.network.ClientSync;
import dev.dalvitro.hungerreborn.player.PlayerFoodStore;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public final class FoodEating {

    private final EatingRules rules;
    private final FoodStatsSource foodStats;
    private final PlayerFoodStore foodStore;
    private final ClientSync clientSync;

    public FoodEating(EatingRules rules, FoodStatsSource foodStats, PlayerFoodStore foodStore, ClientSync clientSync) {
        this.rules = rules;
        this.foodStats = foodStats;
        this.foodStore = foodStore;
        this.clientSync = clientSync;
    }

    public boolean canEat(Player player, Item food, boolean foodComponentSaysAlwaysEdible) {
        // Because of short-circuit evaluation, the slot rules are consulted only when every
        // earlier check fails. A purging food is therefore always allowed, even when the slots are
        // full.
        return foodStats.isPurging(food)
                || foodStats.isIgnored(food)
                || skipsSlotCheck(player, foodStats.isAlwaysEdible(food, foodComponentSaysAlwaysEdible))
                || rules.decide(foodStore.slotsOf(player), foodId(food)).allowsEating();
    }

    /**
     * With no specific item to look at, only the food component's flag and invulnerability can
     * skip the check, and overrides are not consulted.
     */
    public boolean canEatAnyFood(Player player, boolean foodComponentSaysAlwaysEdible) {
        return skipsSlotCheck(player, foodComponentSaysAlwaysEdible)
                || rules.hasRoomForSomeFood(foodStore.slotsOf(player));
    }

    public void eat(Player player, Item food, int hungerPoints, float saturation) {
        // Purging is checked before ignored, so a food in both tags still clears the slots.
        if (foodStats.isPurging(food)) {
            purge(player);
            return;
        }

        if (foodStats.isIgnored(food)) {
            return;
        }

        EatDecision decision = rules.eat(foodStore.slotsOf(player), foodId(food),
                foodStats.statsFor(food, hungerPoints, saturation));

        // A refused decision sends nothing, and a non-server Player never triggers a sync.
        if (decision.allowsEating() && player instanceof ServerPlayer serverPlayer) {
            clientSync.sendSlots(serverPlayer);
        }
    }

    // Empties every slot and plays the purge effects for the foods that were lost.
    private void purge(Player player) {
        FoodSlots slots = foodStore.slotsOf(player);
        // The snapshot is taken before clear() so that the effects still know which foods were
        // lost.
        List<FoodSlot> foodsLost = List.copyOf(slots.slots());

        slots.clear();

        if (player instanceof ServerPlayer serverPlayer) {
            clientSync.sendSlots(serverPlayer);
            PurgeEffects.play(serverPlayer, foodsLost);
        }
    }

    private static boolean skipsSlotCheck(Player player, boolean alwaysEdible) {
        // The invulnerable ability, which creative mode sets, bypasses the slot rules entirely.
        return player.getAbilities().invulnerable || alwaysEdible;
    }

    private static String foodId(Item food) {
        return new RegistryFoodItem(food).id();
    }
}
