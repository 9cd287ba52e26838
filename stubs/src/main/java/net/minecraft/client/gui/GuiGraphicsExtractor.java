// Stand-in for Minecraft's GuiGraphicsExtractor (the game can't be had here): nothing is drawn; each draw
// call is written out as a line of text.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record GuiGraphicsExtractor(int guiWidth, int guiHeight, Consumer<String> drawn) {

    /** A sprite of the game's own is always there; another is looked up where the game keeps GUI sprites. */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        String file = "assets/" + sprite.getNamespace() + "/textures/gui/sprites/" + sprite.getPath() + ".png";
        boolean found = sprite.getNamespace().equals("minecraft")
                || Thread.currentThread().getContextClassLoader().getResource(file) != null;
        drawn.accept("sprite " + sprite + " at " + x + "," + y + " size " + width + "x" + height
                + (found ? "" : " (missing texture: " + file + ")"));
    }

    public void item(ItemStack stack, int x, int y) {
        drawn.accept("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " at " + x + "," + y);
    }

    /** An empty rectangle draws nothing. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        if (x1 < x2 && y1 < y2) {
            drawn.accept("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " colour #" + String.format("%08X", color));
        }
    }
}
