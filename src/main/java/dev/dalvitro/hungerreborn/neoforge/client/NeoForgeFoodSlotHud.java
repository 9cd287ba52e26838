package dev.dalvitro.hungerreborn.neoforge.client;

import dev.dalvitro.hungerreborn.client.FoodSlotHud;
import dev.dalvitro.hungerreborn.core.display.HudLayout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Draws the food slots on vanilla's HUD in place of the vanilla food bar.
 *
 * <p>When the HUD replaces the food bar, the slots are stacked onto the status bar column of
 * their anchor's edge; otherwise the vanilla food level layer renders as usual.
 */
final class NeoForgeFoodSlotHud {
	/** Height of one vanilla status bar row. */
	private static final int VANILLA_ROW_HEIGHT = 10;

	private NeoForgeFoodSlotHud() {
	}

	static void register(IEventBus modBus, FoodSlotHud hud) {
		// Wrapping keeps the vanilla food layer's place in layer order. The check runs every
		// frame, so switching replacesFoodBar takes effect without re-registering.
		modBus.addListener((RegisterGuiLayersEvent event) -> event.wrapLayer(
				VanillaGuiLayers.FOOD_LEVEL,
				vanillaFoodLevel -> (graphics, deltaTracker) -> {
					if (hud.replacesFoodBar()) {
						drawStacked(graphics, hud);
					} else {
						vanillaFoodLevel.render(graphics, deltaTracker);
					}
				}
		));
	}

	private static void drawStacked(GuiGraphicsExtractor graphics, FoodSlotHud hud) {
		LocalPlayer player = Minecraft.getInstance().player;
		Hud statusBars = Minecraft.getInstance().gui.hud;
		// When hidden or no player exists, nothing is drawn and the stack heights stay untouched.
		if (player == null || statusBars.isHidden()) {
			return;
		}

		int height = hud.statusBarHeight(player);
		if (hud.anchor().isOnLeft()) {
			hud.draw(graphics, statusBarTop(graphics, statusBars.leftHeight));
			// Growing the shared stack after drawing makes later status bar layers on this side
			// stack above the slots.
			statusBars.leftHeight += height;
		} else {
			hud.draw(graphics, statusBarTop(graphics, statusBars.rightHeight));
			statusBars.rightHeight += height;
		}
	}

	/** Top y of the next free row on a status bar stack of the given height. */
	private static int statusBarTop(GuiGraphicsExtractor graphics, int stackHeight) {
		// For example, guiHeight 240 and stackHeight 39 give 240 - 39 + 10 - 19 = 192.
		return graphics.guiHeight() - stackHeight + VANILLA_ROW_HEIGHT - HudLayout.ROW_HEIGHT;
	}
}
