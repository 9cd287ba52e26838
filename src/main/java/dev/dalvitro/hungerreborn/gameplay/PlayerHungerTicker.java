/*
 * Advances a player's food slot timers each tick, keeps the client and max health in step, and
 * then applies regeneration. tick counts the resettable slots before SlotTimers runs and again
 * afterwards. The client gets the slots when a food expired or when that count changed without any
 * expiry. Max health is reapplied every tick but synced only when FoodMaxHealth reports a change.
 * Healing runs last on the same slots, and dead players are skipped entirely.
 */
package dev.dalvitro.hungerreborn.gameplay;

import dev.dalvitro.hungerreborn.core.config.GameplayConfig;
import dev.dalvitro.hungerreborn.core.health.RegenRules;
import dev.dalvitro.hungerreborn.core.slot.EatingRules;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;
import dev.dalvitro.hungerreborn.network.ClientSync;
import dev.dalvitro.hungerreborn.player.PlayerFoodStore;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;

/** Runs a player's per-tick slot timers, max health update and regeneration. */
public final class PlayerHungerTicker {

    private final EatingRules eatingRules;
    private final RegenRules regenRules;
    private final PlayerFoodStore foodStore;
    private final SlotTimers slotTimers;
    private final FoodMaxHealth maxHealth;
    private final ClientSync clientSync;

    public PlayerHungerTicker(GameplayConfig config, PlayerFoodStore foodStore, SlotTimers slotTimers,
                              FoodMaxHealth maxHealth, ClientSync clientSync) {
        this.eatingRules = config.eating();
        this.regenRules = config.regen();
        this.foodStore = foodStore;
        this.slotTimers = slotTimers;
        this.maxHealth = maxHealth;
        this.clientSync = clientSync;
    }

    public void tick(ServerPlayer player) {
        if (!player.isAlive()) {
            return;
        }

        FoodSlots slots = foodStore.slotsOf(player);
        // This count must be taken before the timers run. Comparing it with the count afterwards
        // on the same slots catches changes that expire no food.
        long resettableBefore = eatingRules.resettableSlotCount(slots);

        List<FoodSlot> foodsExpired = slotTimers.tick(player);

        boolean slotsChanged = !foodsExpired.isEmpty()
                || eatingRules.resettableSlotCount(slots) != resettableBefore;

        if (slotsChanged) {
            clientSync.sendSlots(player);
        }

        // Running after the timers makes max health reflect slots that expired in this tick.
        if (maxHealth.update(player)) {
            clientSync.sendMaxHealth(player);
        }

        regenerate(player, slots);
    }

    /** Heals on regen ticks, and only while the natural regeneration rule is on. */
    private void regenerate(ServerPlayer player, FoodSlots slots) {
        ServerLevel level = player.level();
        boolean naturalRegeneration = level.getGameRules().get(GameRules.NATURAL_HEALTH_REGENERATION);

        float healAmount = (float) regenRules.healAmount(slots);

        // Healing needs all three conditions: the gamerule is on, the amount is positive and the
        // game time falls on a regen tick as decided by RegenRules. A zero or negative amount
        // never heals.
        if (!naturalRegeneration || healAmount <= 0f || !regenRules.healsOnTick(level.getGameTime())) {
            return;
        }

        player.heal(healAmount);
    }
}
