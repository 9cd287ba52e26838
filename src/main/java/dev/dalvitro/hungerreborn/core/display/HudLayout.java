package dev.dalvitro.hungerreborn.core.display;

import dev.dalvitro.hungerreborn.core.Require;

import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * Pure slot-geometry math for the HUD, in GUI-scaled pixels. The render layer
 * supplies the screen size and the top edge of the status bars.
 */
public record HudLayout(HudPosition position, int slotCount) {

    public static final int SLOT_SIZE = 18;
    /** Step from one slot to the next: the 18 px icon plus one px of spacing. */
    public static final int ROW_HEIGHT = 19;

    static final int SLOT_SPACING = 1;
    /** The vanilla hotbar spans 182 px centered on the screen. */
    static final int HOTBAR_HALF_WIDTH = 91;
    static final int SCREEN_MARGIN = 2;

    public HudLayout {
        Objects.requireNonNull(position, "position");
        Require.atLeast(1, slotCount, "Slot count");
    }

    /** The row's rendered width in pixels. */
    public int rowWidth() {
        // Spacing falls only between slots: three slots give 3 * 18 + 2 * 1 = 56 px.
        return slotCount * SLOT_SIZE + (slotCount - 1) * SLOT_SPACING;
    }

    /** Top-left pixel of each slot. */
    public List<ScreenPoint> slotPositions(int screenWidth, int screenHeight, int statusBarTop) {
        // Offsets are added after anchoring and are not clamped, so a row can be pushed off
        // screen.
        int left = rowLeft(screenWidth) + position.offsetX();
        int top = rowTop(screenHeight, statusBarTop) + position.offsetY();
        // Each slot starts 19 px after the previous one, the same step rowWidth assumes.
        return IntStream.range(0, slotCount)
                .mapToObj(index -> new ScreenPoint(left + index * ROW_HEIGHT, top))
                .toList();
    }

    private int rowLeft(int screenWidth) {
        return switch (position.anchor()) {
            // Right-aligns the row to the hotbar's right end: on a 320 px screen, three slots
            // start at 160 + 91 - 56 = 195.
            case HOTBAR_RIGHT -> screenWidth / 2 + HOTBAR_HALF_WIDTH - rowWidth();
            case HOTBAR_LEFT -> screenWidth / 2 - HOTBAR_HALF_WIDTH;
            case TOP_LEFT, BOTTOM_LEFT -> SCREEN_MARGIN;
            case TOP_RIGHT, BOTTOM_RIGHT -> screenWidth - SCREEN_MARGIN - rowWidth();
        };
    }

    private int rowTop(int screenHeight, int statusBarTop) {
        return switch (position.anchor()) {
            case HOTBAR_RIGHT, HOTBAR_LEFT -> statusBarTop;
            case TOP_LEFT, TOP_RIGHT -> SCREEN_MARGIN;
            case BOTTOM_LEFT, BOTTOM_RIGHT -> screenHeight - SCREEN_MARGIN - SLOT_SIZE;
        };
    }
}
