// Stand-in for Fabric API's HudStatusBarHeightRegistry (Fabric API can't be had here): the status bars
// stacked on each side above the hotbar, each with the height it takes for the player.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Hud;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public final class HudStatusBarHeightRegistry {
    /** The stacks start above the hotbar and the experience bar; a bar's top is the screen height less its height. */
    private static final int STACK_BOTTOM = Hud.STACK_START - 10;
    private static final Map<Identifier, HeightProvider> LEFT = new LinkedHashMap<>();
    private static final Map<Identifier, HeightProvider> RIGHT = new LinkedHashMap<>();

    static {
        LEFT.put(VanillaHudElements.HEALTH_BAR, player -> Hud.showsStatusBars() ? 10 : 0);
        RIGHT.put(VanillaHudElements.FOOD_BAR, player -> Hud.showsStatusBars() && Hud.mountHeartRows(player) == 0 ? 10 : 0);
        RIGHT.put(VanillaHudElements.MOUNT_HEALTH, player -> Hud.mountHeartRows(player) * 10);
    }

    private HudStatusBarHeightRegistry() {
    }

    /** A bar already on that side keeps its place and takes the new height. */
    public static void addLeft(Identifier id, HeightProvider height) {
        LEFT.put(id, height);
    }

    public static void addRight(Identifier id, HeightProvider height) {
        RIGHT.put(id, height);
    }

    /** The stack's height up to and including the bar, for the local player. */
    public static int getHeight(Identifier id) {
        Map<Identifier, HeightProvider> side = LEFT.containsKey(id) ? LEFT : RIGHT;
        Player player = Minecraft.getInstance().player;
        int height = STACK_BOTTOM;
        for (Map.Entry<Identifier, HeightProvider> bar : side.entrySet()) {
            height += bar.getValue().getStatusBarHeight(player);
            if (bar.getKey().equals(id)) {
                break;
            }
        }
        return height;
    }

    /** The whole stack's height on one side. */
    public static int stackHeight(boolean left) {
        Map<Identifier, HeightProvider> side = left ? LEFT : RIGHT;
        return getHeight(side.keySet().stream().reduce((first, second) -> second).orElseThrow());
    }

    public interface HeightProvider {
        int getStatusBarHeight(Player player);
    }
}
