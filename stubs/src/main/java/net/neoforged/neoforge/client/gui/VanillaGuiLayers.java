// Stand-in for NeoForge's VanillaGuiLayers (NeoForge can't be had here): the vanilla layers drawn here.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

public final class VanillaGuiLayers {
    public static final Identifier HOTBAR = Identifier.parse("hotbar");
    public static final Identifier PLAYER_HEALTH = Identifier.parse("player_health");
    public static final Identifier FOOD_LEVEL = Identifier.parse("food_level");
    public static final Identifier VEHICLE_HEALTH = Identifier.parse("vehicle_health");

    private VanillaGuiLayers() {
    }
}
