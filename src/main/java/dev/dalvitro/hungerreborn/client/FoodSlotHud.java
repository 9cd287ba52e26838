package dev.dalvitro.hungerreborn.client;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.display.HudAnchor;
import dev.dalvitro.hungerreborn.core.display.HudLayout;
import dev.dalvitro.hungerreborn.core.display.HudPosition;
import dev.dalvitro.hungerreborn.core.display.ScreenPoint;
import dev.dalvitro.hungerreborn.core.slot.EatingRules;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;
import dev.dalvitro.hungerreborn.network.ConnectedServer;
import dev.dalvitro.hungerreborn.network.ServerRules;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the row of food slots on a player's HUD.
 *
 * <p>Positions come from {@link HudLayout}, the slot rules from the connected server's
 * {@link ServerRules}, and {@link MountHealth} decides when a mount takes the row.
 */
public final class FoodSlotHud {
	private static final Identifier FILLED_SLOT_SPRITE = HungerReborn.id("hud/food_slot");
	private static final Identifier RESETTABLE_SLOT_SPRITE = HungerReborn.id("hud/food_slot_resettable");
	private static final Identifier EMPTY_SLOT_SPRITE = HungerReborn.id("hud/food_slot_empty");

	private static final int ICON_INSET = 1;
	private static final int ICON_SIZE = 16;
	/** Half-transparent white laid over the elapsed part of the icon. */
	private static final int ITEM_COOLDOWN_OVERLAY_COLOR = 0x7FFFFFFF;

	private final HudPosition position;

	public FoodSlotHud(HudPosition position) {
		this.position = position;
	}

	public HudAnchor anchor() {
		return position.anchor();
	}

	public boolean replacesFoodBar() {
		return ConnectedServer.runsHungerReborn();
	}

	/**
	 * The vertical room an above-hotbar row needs, or zero when the row sits elsewhere
	 * or is not shown.
	 */
	public int statusBarHeight(Player player) {
		// 19 covers the 18-pixel slot frame drawn by drawFrame, with one pixel to spare.
		return position.anchor().isAboveHotbar() && isShownFor(player) ? HudLayout.ROW_HEIGHT : 0;
	}

	public void draw(GuiGraphicsExtractor graphics, int statusBarTop) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null || !isShownFor(player)) {
			return;
		}

		// Even when the row should show, nothing is drawn until the server's rules have arrived.
		ConnectedServer.rules().ifPresent(rules ->
				drawSlots(graphics, player, rules.config().eating(), statusBarTop));
	}

	/**
	 * Shown only when the server runs HungerReborn, the player can be hurt (so not in
	 * creative or spectator), and no ridden mount draws its hearts over this row.
	 */
	private boolean isShownFor(Player player) {
		return replacesFoodBar()
				&& Minecraft.getInstance().gameMode.canHurtPlayer()
				&& !MountHealth.replacesFoodBar(player);
	}

	private void drawSlots(GuiGraphicsExtractor graphics, Player player, EatingRules rules, int statusBarTop) {
		List<FoodSlot> slots = HungerReborn.foodStore().slotsOf(player).slots();
		// The number of frames follows the server's slot count, not the stored slots. Stored slots
		// past that count are not drawn, and positions with no slot get an empty frame.
		List<ScreenPoint> positions = new HudLayout(position, rules.slotCount())
				.slotPositions(graphics.guiWidth(), graphics.guiHeight(), statusBarTop);

		for (int index = 0; index < positions.size(); index++) {
			if (index < slots.size()) {
				drawFilledSlot(graphics, slots.get(index), rules, positions.get(index));
			} else {
				drawFrame(graphics, EMPTY_SLOT_SPRITE, positions.get(index));
			}
		}
	}

	private static void drawFilledSlot(GuiGraphicsExtractor graphics, FoodSlot slot, EatingRules rules,
			ScreenPoint position) {
		// The frame marks slots the server's rules would let the player reset.
		drawFrame(graphics, rules.canReset(slot) ? RESETTABLE_SLOT_SPRITE : FILLED_SLOT_SPRITE, position);

		// A one-pixel inset centres the 16-pixel icon in the 18-pixel frame: 1 + 16 + 1 = 18.
		int iconX = position.x() + ICON_INSET;
		int iconY = position.y() + ICON_INSET;
		graphics.item(foodIcon(slot), iconX, iconY);

		// The overlay grows from the top. For example, a remaining fraction of 0.25 covers ceil(16
		// × 0.75) = 12 rows. Rounding up means any elapsed time shows at least one row, and a full
		// slot shows none.
		int elapsedHeight = Mth.ceil(ICON_SIZE * (1.0 - slot.remainingFraction()));
		graphics.fill(iconX, iconY, iconX + ICON_SIZE, iconY + elapsedHeight, ITEM_COOLDOWN_OVERLAY_COLOR);
	}

	private static void drawFrame(GuiGraphicsExtractor graphics, Identifier sprite, ScreenPoint position) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, position.x(), position.y(),
				HudLayout.SLOT_SIZE, HudLayout.SLOT_SIZE);
	}

	/** The item the icon stands for is looked up by its id on every render. */
	private static ItemStack foodIcon(FoodSlot slot) {
		return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.tryParse(slot.foodId())));
	}
}
