package dev.dalvitro.hungerreborn.core.config;

import dev.dalvitro.hungerreborn.core.display.HudAnchor;
import dev.dalvitro.hungerreborn.core.display.HudPosition;

import java.util.Objects;

/**
 * Contain the data read from {@code hungerreborn-client.json}: where the HUD is
 * shown on screen and whether food tooltips are shown.
 */
public record ClientConfig(HudPosition hud, boolean showFoodTooltips) {
    public static final ClientConfig DEFAULTS = new ClientConfig(
        new HudPosition(HudAnchor.HOTBAR_RIGHT, 0, 0),
        true);

    /**
     * A null hud, for example "hud": null in the file, fails here, and the whole client config
     * then falls back to DEFAULTS.
     */
    public ClientConfig {
        Objects.requireNonNull(hud, "hud");
    }
}
