package dev.dalvitro.hungerreborn.core.display;

import java.util.Objects;

/** Where the slot row sits: a screen anchor plus pixel nudges. */
public record HudPosition(HudAnchor anchor, int offsetX, int offsetY) {

    /**
     * Offsets may be negative; zero offsets keep the row exactly on its anchor.
     */
    public HudPosition {
        Objects.requireNonNull(anchor, "anchor");
    }
}
