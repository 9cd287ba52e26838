package dev.dalvitro.hungerreborn.core.display;

/** A corner or edge of the HUD to anchor a slot row against. */
public enum HudAnchor {
    HOTBAR_RIGHT,
    HOTBAR_LEFT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    /** True when the row sits physically on top of the vanilla hotbar row. */
    public boolean isAboveHotbar() {
        // Only these two anchors place the row using the caller's status-bar top rather than a
        // screen edge.
        return this == HOTBAR_RIGHT || this == HOTBAR_LEFT;
    }

    /** True when the row anchors to the left edge or the inner left of the hotbar. */
    public boolean isOnLeft() {
        return this == HOTBAR_LEFT || this == TOP_LEFT || this == BOTTOM_LEFT;
    }
}
