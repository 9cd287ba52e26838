// Stand-in for NeoForge's RegisterGuiLayersEvent (NeoForge can't be had here): fired on the mod bus with the
// HUD's layers in the order they are drawn; each vanilla layer stacks its rows on the HUD's left or right height.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class RegisterGuiLayersEvent extends Event {
    private final Map<Identifier, GuiLayer> layers = new LinkedHashMap<>();

    public RegisterGuiLayersEvent() {
        layers.put(VanillaGuiLayers.HOTBAR, (graphics, delta) -> Hud.drawHotbar(graphics));
        layers.put(VanillaGuiLayers.PLAYER_HEALTH, (graphics, delta) -> {
            Hud hud = Minecraft.getInstance().gui.hud;
            if (Hud.showsStatusBars()) {
                Hud.drawHealth(graphics, graphics.guiHeight() - hud.leftHeight);
                hud.leftHeight += 10;
            }
        });
        layers.put(VanillaGuiLayers.FOOD_LEVEL, (graphics, delta) -> {
            Hud hud = Minecraft.getInstance().gui.hud;
            if (Hud.showsStatusBars() && Hud.mountHeartRows(Minecraft.getInstance().player) == 0) {
                Hud.drawFood(graphics, graphics.guiHeight() - hud.rightHeight);
                hud.rightHeight += 10;
            }
        });
        layers.put(VanillaGuiLayers.VEHICLE_HEALTH, (graphics, delta) -> {
            Hud hud = Minecraft.getInstance().gui.hud;
            int rows = Hud.mountHeartRows(Minecraft.getInstance().player);
            if (rows > 0) {
                Hud.drawMountHealth(graphics, graphics.guiHeight() - hud.rightHeight - (rows - 1) * 10, rows);
                hud.rightHeight += rows * 10;
            }
        });
    }

    public void wrapLayer(Identifier id, UnaryOperator<GuiLayer> wrapper) {
        layers.put(id, wrapper.apply(layers.get(id)));
    }

    /** Draws one frame, the status-bar stacks starting afresh, unless no player is there. */
    public void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Hud hud = Minecraft.getInstance().gui.hud;
        hud.leftHeight = Hud.STACK_START;
        hud.rightHeight = Hud.STACK_START;
        if (Minecraft.getInstance().player != null) {
            layers.values().forEach(layer -> layer.render(graphics, deltaTracker));
        }
    }
}
