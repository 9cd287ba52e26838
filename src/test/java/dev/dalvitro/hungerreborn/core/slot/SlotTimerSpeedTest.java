/*
 * SlotTimerSpeed is checked for combining a hunger level with the multipliers of the effects that
 * are active.
 */
package dev.dalvitro.hungerreborn.core.slot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SlotTimerSpeedTest {

    @Test
    void hungerLevelsSpeedUpAndActiveEffectsMultiply() {
        SlotTimerSpeed speed = new SlotTimerSpeed(0.5,
                List.of(new EffectMultiplier("test:slow", 0.5), new EffectMultiplier("test:fast", 3.0)));

        // The two active effects multiply to 0.5 × 3.0 = 1.5, so hunger level 1 with a 0.5 setting
        // contributes another 1.5, giving 2.25.
        assertEquals(2.25, speed.multiplier(1, Set.of("test:slow", "test:fast")::contains));
    }
}
