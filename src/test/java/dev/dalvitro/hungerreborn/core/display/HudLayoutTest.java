/*
 * HudLayout with three slots is checked on a 320 by 240 screen, across several anchors and
 * offsets.
 */
package dev.dalvitro.hungerreborn.core.display;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class HudLayoutTest {

    @Test
    void slotsStartFromEachAnchorPlusTheOffsets() {
        // Slots in one row step 19 pixels to the right: 195, 214, 233.
        assertEquals(List.of(new ScreenPoint(195, 200), new ScreenPoint(214, 200), new ScreenPoint(233, 200)),
                positions(HudAnchor.HOTBAR_RIGHT, 0, 0));
        assertEquals(new ScreenPoint(69, 200), positions(HudAnchor.HOTBAR_LEFT, 0, 0).getFirst());
        assertEquals(new ScreenPoint(2, 2), positions(HudAnchor.TOP_LEFT, 0, 0).getFirst());
        // The offsets are added to the anchor's point, so x is 262 - 5 = 257 and y is 220 + 7 =
        // 227.
        assertEquals(new ScreenPoint(257, 227), positions(HudAnchor.BOTTOM_RIGHT, -5, 7).getFirst());
    }

    private static List<ScreenPoint> positions(HudAnchor anchor, int offsetX, int offsetY) {
        return new HudLayout(new HudPosition(anchor, offsetX, offsetY), 3).slotPositions(320, 240, 200);
    }
}
