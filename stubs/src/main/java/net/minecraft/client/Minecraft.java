// Stand-in for Minecraft's client (the game can't be had here): the local player, its game mode and the HUD.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

import org.jspecify.annotations.Nullable;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public @Nullable LocalPlayer player;
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public final Gui gui = new Gui();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
