package dev.dalvitro.hungerreborn.gameplay;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.health.HealthRules;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;
import dev.dalvitro.hungerreborn.player.PlayerFoodStore;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Applies the slot-derived max health to the player as a transient modifier on the max-health
 * attribute. The modifier has a stable id, so it is updated in place, and the update is skipped
 * when the amount has not changed.
 */
public final class FoodMaxHealth {

    private static final Identifier MODIFIER_ID = HungerReborn.id("food_health");

    private final HealthRules rules;
    private final PlayerFoodStore foodStore;

    public FoodMaxHealth(HealthRules rules, PlayerFoodStore foodStore) {
        this.rules = rules;
        this.foodStore = foodStore;
    }

    /** Returns true when the modifier had to be changed to match the player's slots. */
    public boolean update(Player player) {
        return apply(player, foodStore.slotsOf(player));
    }

    /**
     * Applies the max health derived from the old player's slots to the new player, and gives back
     * the health the game cut off when it copied a living player's health before this max health.
     */
    public void carryOver(Player oldPlayer, Player newPlayer) {
        apply(newPlayer, foodStore.slotsOf(oldPlayer));
        // A dead old player has no health, so after a death nothing is given back.
        if (oldPlayer.getHealth() > newPlayer.getHealth()) {
            newPlayer.setHealth(oldPlayer.getHealth());
        }
    }

    private boolean apply(Player player, FoodSlots slots) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);

        // The modifier is the difference from the base value, so base plus modifier equals the
        // rule's max health. For example, a rule value of 26 on a base of 20 gives +6. The result
        // can be negative.
        double desired = rules.maxHealth(slots) - maxHealth.getBaseValue();

        AttributeModifier existing = maxHealth.getModifier(MODIFIER_ID);

        // This is an exact comparison. With no existing modifier, even an amount of zero is added,
        // so the modifier is always present afterwards.
        if (existing != null && existing.amount() == desired) {
            return false;
        }

        // Transient, so the modifier is not saved with the player. It is recomputed from the slots
        // instead.
        maxHealth.addOrUpdateTransientModifier(new AttributeModifier(MODIFIER_ID, desired, AttributeModifier.Operation.ADD_VALUE));
        return true;
    }
}
