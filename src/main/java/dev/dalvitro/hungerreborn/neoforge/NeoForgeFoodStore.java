package dev.dalvitro.hungerreborn.neoforge;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.slot.FoodSlots;
import dev.dalvitro.hungerreborn.player.FoodSlotCodecs;
import dev.dalvitro.hungerreborn.player.PlayerFoodStore;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * NeoForge binding for {@link PlayerFoodStore} via Data Attachments.
 *
 * <p>A data attachment is a value held on any {@code IAttachmentHolder} (here, the player).
 * Registration goes through a {@link DeferredRegister} registered onto the <b>mod bus</b>.
 */
final class NeoForgeFoodStore implements PlayerFoodStore {
	/** Deferred registry flushed during mod-bus attachment-type registration. */
	private final DeferredRegister<AttachmentType<?>> attachmentTypes = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, HungerReborn.MOD_ID);
	/** Lazily registered food-slot type, built with an empty {@link FoodSlots} default and serialized with the shared {@link FoodSlotCodecs#FOOD_SLOTS} codec. */
	private final Supplier<AttachmentType<FoodSlots>> foodSlots = attachmentTypes.register(
			"food_slots",
			() -> AttachmentType.builder(() -> new FoodSlots()).serialize(FoodSlotCodecs.FOOD_SLOTS).build()
	);

	/** Registers the deferred register onto the mod bus so its entries are bound during init. */
	NeoForgeFoodStore(IEventBus modBus) {
		// This must run in the constructor, before registration fires. Otherwise the food_slots
		// supplier stays unbound and every getData call fails.
		this.attachmentTypes.register(modBus);
	}

	/** Reads the slots attached to the given player via the attachment system. */
	@Override
	public FoodSlots slotsOf(Player player) {
		// On first read this creates and attaches an empty FoodSlots, so it never returns null for
		// a player.
		return player.getData(this.foodSlots);
	}

	/** Writes the slots back onto the player's attachment holder. */
	@Override
	public void setSlots(Player player, FoodSlots slots) {
		// This replaces the whole attached value. Because the type is serialized with FOOD_SLOTS,
		// the new value is what gets saved with the player.
		player.setData(this.foodSlots, slots);
	}
}
