/*
 * Keeps each player's food slots in a Fabric data attachment, so shared code can read and replace
 * them through PlayerFoodStore without any Fabric types.
 */
package dev.dalvitro.hungerreborn.fabric;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;
import dev.dalvitro.hungerreborn.player.FoodSlotCodecs;
import dev.dalvitro.hungerreborn.player.PlayerFoodStore;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.entity.player.Player;

final class FabricFoodStore implements PlayerFoodStore {

    /**
     * The attachment type is created once, when the class loads. A new FoodSlots is supplied for
     * players who have none, and the codec makes the slots persist with the player's saved data.
     */
    private static final AttachmentType<FoodSlots> FOOD_SLOTS = AttachmentRegistry.create(
            HungerReborn.id("food_slots"),
            builder -> builder.initializer(FoodSlots::new)
                    .persistent(FoodSlotCodecs.FOOD_SLOTS.codec()));

    @Override
    public FoodSlots slotsOf(Player player) {
        // If nothing is attached yet, a FoodSlots is created and attached, so callers always get
        // an object back.
        return player.getAttachedOrCreate(FOOD_SLOTS);
    }

    @Override
    public void setSlots(Player player, FoodSlots slots) {
        // The given object is stored whole, and later slotsOf calls return this same instance.
        player.setAttached(FOOD_SLOTS, slots);
    }
}
