/*
 * Checks that the food-slot HUD on a client player, before any server rules arrive, draws nothing
 * and reports a status-bar height of 0, so the vanilla food bar keeps its place. The player is set
 * as Minecraft's player, and every draw call is recorded into a list that must stay empty.
 */
package dev.dalvitro.hungerreborn.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dalvitro.hungerreborn.core.config.ClientConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.Test;

class FoodSlotHudTest {

    @Test
    void drawsNothingAndLeavesTheFoodBarBeforeTheServerSendsItsRules() {
        LocalPlayer player = new LocalPlayer(new Level(true, new GameRules()));
        Minecraft.getInstance().player = player;
        FoodSlotHud hud = new FoodSlotHud(ClientConfig.DEFAULTS.hud());
        List<String> drawn = new ArrayList<>();

        hud.draw(new GuiGraphicsExtractor(320, 240, drawn::add), 192);

        assertEquals(List.of(), drawn);
        assertEquals(0, hud.statusBarHeight(player));
    }
}
