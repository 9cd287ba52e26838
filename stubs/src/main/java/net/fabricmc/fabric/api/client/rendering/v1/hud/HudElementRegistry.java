// Stand-in for Fabric API's HudElementRegistry (Fabric API can't be had here): the HUD's elements in the
// order they are drawn, the vanilla ones first.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    static {
        // Only four vanilla elements exist in this stub, while Fabric API also has others, such as
        // the crosshair, the chat and the armor bar.
        ELEMENTS.put(VanillaHudElements.HOTBAR, (graphics, delta) -> Hud.drawHotbar(graphics));
        ELEMENTS.put(VanillaHudElements.HEALTH_BAR, (graphics, delta) -> {
            if (Hud.showsStatusBars()) {
                Hud.drawHealth(graphics, top(graphics, VanillaHudElements.HEALTH_BAR));
            }
        });
        ELEMENTS.put(VanillaHudElements.FOOD_BAR, (graphics, delta) -> {
            if (Hud.showsStatusBars() && Hud.mountHeartRows(Minecraft.getInstance().player) == 0) {
                Hud.drawFood(graphics, top(graphics, VanillaHudElements.FOOD_BAR));
            }
        });
        ELEMENTS.put(VanillaHudElements.MOUNT_HEALTH, (graphics, delta) -> {
            int rows = Hud.mountHeartRows(Minecraft.getInstance().player);
            if (rows > 0) {
                Hud.drawMountHealth(graphics, top(graphics, VanillaHudElements.MOUNT_HEALTH), rows);
            }
        });
    }

    private HudElementRegistry() {
    }

    private static int top(GuiGraphicsExtractor graphics, Identifier id) {
        return graphics.guiHeight() - HudStatusBarHeightRegistry.getHeight(id);
    }

    public static void replaceElement(Identifier id, Function<HudElement, HudElement> replacer) {
        ELEMENTS.put(id, replacer.apply(ELEMENTS.get(id)));
    }

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        List<Map.Entry<Identifier, HudElement>> ordered = new ArrayList<>(ELEMENTS.entrySet());
        ELEMENTS.clear();
        for (Map.Entry<Identifier, HudElement> entry : ordered) {
            ELEMENTS.put(entry.getKey(), entry.getValue());
            if (entry.getKey().equals(after)) {
                ELEMENTS.put(id, element);
            }
        }
    }

    /** Draws one frame, unless the HUD is hidden or no player is there. */
    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (Minecraft.getInstance().player != null && !Minecraft.getInstance().gui.hud.isHidden()) {
            ELEMENTS.values().forEach(element -> element.extractRenderState(graphics, deltaTracker));
        }
    }
}
