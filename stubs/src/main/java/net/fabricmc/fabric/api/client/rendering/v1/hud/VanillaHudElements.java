// Stand-in for Fabric API's VanillaHudElements (Fabric API can't be had here): the vanilla parts drawn here.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    public static final Identifier HOTBAR = Identifier.parse("hotbar");
    public static final Identifier HEALTH_BAR = Identifier.parse("health_bar");
    public static final Identifier FOOD_BAR = Identifier.parse("food_bar");
    public static final Identifier MOUNT_HEALTH = Identifier.parse("mount_health");

    private VanillaHudElements() {
    }
}
