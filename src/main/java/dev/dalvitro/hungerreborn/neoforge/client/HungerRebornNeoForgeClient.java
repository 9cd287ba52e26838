package dev.dalvitro.hungerreborn.neoforge.client;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.client.FoodTooltip;
import dev.dalvitro.hungerreborn.client.HungerRebornClient;
import dev.dalvitro.hungerreborn.network.ConnectedServer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * NeoForge client entry point for HungerReborn.
 *
 * <p>{@code dist = Dist.CLIENT} guarantees this class (and everything it references) is only loaded
 * on the client, keeping the dedicated server clean of rendering code. It builds the client-side
 * {@link HungerRebornClient} and forwards NeoForge client events into it.
 */
@Mod(value = HungerReborn.MOD_ID, dist = Dist.CLIENT)
public final class HungerRebornNeoForgeClient {

	/**
	 * This is constructed only on the client distribution. Client initialization must run before
	 * foodSlotHud() and foodTooltip() are read.
	 */
	public HungerRebornNeoForgeClient(IEventBus modBus) {
		// Build the client side from the config directory.
		HungerRebornClient.initialize(FMLPaths.CONFIGDIR.get());

		NeoForgeFoodSlotHud.register(modBus, HungerRebornClient.foodSlotHud());

		IEventBus bus = NeoForge.EVENT_BUS;
		// Leaving a server resets the connected-server state. AppleSkin hiding then stops applying
		// once disconnected.
		bus.addListener((ClientPlayerNetworkEvent.LoggingOut e) -> ConnectedServer.disconnect());
		// In singleplayer both sides' levels fire this event, so only client levels tick the local
		// player.
		bus.addListener((LevelTickEvent.Post e) -> { if (e.getLevel().isClientSide()) HungerRebornClient.tickLocalPlayer(); });
		FoodTooltip foodTooltip = HungerRebornClient.foodTooltip();
		bus.addListener((ItemTooltipEvent e) -> foodTooltip.addTo(e.getItemStack(), e.getContext(), e.getToolTip()));
		// AppleSkin classes are touched only inside this branch, so without AppleSkin installed
		// they are never loaded.
		if (ModList.get().isLoaded(NeoForgeAppleSkinOverlays.MOD_ID)) {
			NeoForgeAppleSkinOverlays.register(bus);
		}
	}
}
