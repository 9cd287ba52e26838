// Stand-in for Minecraft's HUD (the game can't be had here): the vanilla status bars, each drawn as one sprite
// of its row, and the heights of the left and right status-bar stacks above the hotbar.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class Hud {
    /** The stacks start above the hotbar and the experience bar. */
    public static final int STACK_START = 39;
    private static final int ROW_WIDTH = 81;

    public int leftHeight = STACK_START;
    public int rightHeight = STACK_START;
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public static boolean showsStatusBars() {
        return Minecraft.getInstance().gameMode.canHurtPlayer();
    }

    /** The rows of hearts of a ridden living mount, ten hearts a row; 0 when there is none. */
    public static int mountHeartRows(Player player) {
        if (player.getVehicle() instanceof LivingEntity mount && mount.showVehicleHealth()) {
            return (Math.min((int) (mount.getMaxHealth() + 0.5f) / 2, 30) + 9) / 10;
        }
        return 0;
    }

    public static void drawHotbar(GuiGraphicsExtractor graphics) {
        sprite(graphics, "hud/hotbar", graphics.guiWidth() / 2 - 91, graphics.guiHeight() - 22, 182, 22);
    }

    public static void drawHealth(GuiGraphicsExtractor graphics, int top) {
        sprite(graphics, "hud/heart/full", graphics.guiWidth() / 2 - 91, top, ROW_WIDTH, 9);
    }

    public static void drawFood(GuiGraphicsExtractor graphics, int top) {
        sprite(graphics, "hud/food_full", graphics.guiWidth() / 2 + 91 - ROW_WIDTH, top, ROW_WIDTH, 9);
    }

    public static void drawMountHealth(GuiGraphicsExtractor graphics, int top, int rows) {
        sprite(graphics, "hud/heart/vehicle_full", graphics.guiWidth() / 2 + 91 - ROW_WIDTH, top, ROW_WIDTH, rows * 10 - 1);
    }

    private static void sprite(GuiGraphicsExtractor graphics, String path, int x, int y, int width, int height) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.parse(path), x, y, width, height);
    }
}
