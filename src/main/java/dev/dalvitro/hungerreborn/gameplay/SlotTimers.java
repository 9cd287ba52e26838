/*
 * Each tick, computes a speed multiplier from the hunger effect level and an effect check, then
 * passes it to the player's slots. It returns whatever list passTime hands back, which the ticker
 * treats as the expired foods.
 */
package dev.dalvitro.hungerreborn.gameplay;

import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.core.slot.SlotTimerSpeed;
import dev.dalvitro.hungerreborn.player.PlayerFoodStore;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Advances a player's food slot timers at a speed that depends on the level of the hunger effect
 * and on the player's other active effects.
 */
public final class SlotTimers {

    private final SlotTimerSpeed speed;
    private final PlayerFoodStore foodStore;

    public SlotTimers(SlotTimerSpeed speed, PlayerFoodStore foodStore) {
        this.speed = speed;
        this.foodStore = foodStore;
    }

    public List<FoodSlot> tick(Player player) {
        // The effect check is a callback, so SlotTimerSpeed asks only about the effect ids it
        // cares about, matched against each active effect's registered name.
        var speedMultiplier = speed.multiplier(hungerLevel(player), effect -> hasEffect(player, effect));

        return foodStore.slotsOf(player).passTime(speedMultiplier);
    }

    private static boolean hasEffect(Player player, String effectId) {
        return player.getActiveEffects().stream()
                .anyMatch(effect -> effect.getEffect().getRegisteredName().equals(effectId));
    }

    private static int hungerLevel(Player player) {
        MobEffectInstance hunger = player.getEffect(MobEffects.HUNGER);

        return hunger == null ? 0 : hunger.getAmplifier() + 1;
    }
}
