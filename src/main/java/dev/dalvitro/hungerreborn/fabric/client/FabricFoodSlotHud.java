package dev.dalvitro.hungerreborn.fabric.client;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.client.FoodSlotHud;
import dev.dalvitro.hungerreborn.client.MountHealth;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudStatusBarHeightRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * Hides the vanilla food bar when the food slot HUD replaces it, draws the food slot HUD after it,
 * and reserves the HUD's space in the status-bar layout.
 */
final class FabricFoodSlotHud {

    private static final Identifier ELEMENT_ID = HungerReborn.id("food_slots");

    private static final int VANILLA_ROW_HEIGHT = 10;

    private FabricFoodSlotHud() {}

    static void register(FoodSlotHud hud) {
        // replacesFoodBar is checked every frame, so toggling it needs no re-registration.
        HudElementRegistry.replaceElement(VanillaHudElements.FOOD_BAR, vanillaFoodBar -> (graphics, deltaTracker) -> {
            if (!hud.replacesFoodBar()) {
                vanillaFoodBar.extractRenderState(graphics, deltaTracker);
            }
        });

        HudElementRegistry.attachElementAfter(
                VanillaHudElements.FOOD_BAR,
                ELEMENT_ID,
                (graphics, deltaTracker) -> hud.draw(graphics, statusBarTop(graphics)));

        // The food bar's row reserves nothing when the slot HUD or mount health replaces it, and
        // otherwise reserves one 10-pixel vanilla row.
        HudStatusBarHeightRegistry.addRight(VanillaHudElements.FOOD_BAR, player ->
                hud.replacesFoodBar() || MountHealth.replacesFoodBar(player) ? 0 : VANILLA_ROW_HEIGHT);

        // The slot row takes space on the side the HUD is anchored to.
        if (hud.anchor().isOnLeft()) {
            HudStatusBarHeightRegistry.addLeft(ELEMENT_ID, hud::statusBarHeight);
        } else {
            HudStatusBarHeightRegistry.addRight(ELEMENT_ID, hud::statusBarHeight);
        }
    }

    private static int statusBarTop(GuiGraphicsExtractor graphics) {
        // Screen height minus the height the registry reports for this element gives the row's
        // top, e.g. 240 - 49 = 191.
        return graphics.guiHeight() - HudStatusBarHeightRegistry.getHeight(ELEMENT_ID);
    }
}
