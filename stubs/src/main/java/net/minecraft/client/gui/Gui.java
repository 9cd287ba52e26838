// Stand-in for Minecraft's Gui (the game can't be had here).
package net.minecraft.client.gui;

public class Gui {
    public final Hud hud = new Hud();
}
