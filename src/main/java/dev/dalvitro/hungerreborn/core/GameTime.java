package dev.dalvitro.hungerreborn.core;

/**
 * Convert game time between seconds, minutes and ticks. There are
 * {@link #TICKS_PER_SECOND} ticks in a second.
 */
public final class GameTime {
    public static final int TICKS_PER_SECOND = 20;
    private static final int SECONDS_PER_MINUTE = 60;

    private GameTime() {
    }

    public static int secondsToTicks(double seconds) {
        // The result is rounded to the nearest tick. For example, 0.03 s is 0.6 ticks, which
        // becomes 1.
        return (int) Math.round(seconds * TICKS_PER_SECOND);
    }

    public static int minutesToTicks(double minutes) {
        return secondsToTicks(minutes * SECONDS_PER_MINUTE);
    }

    public static double ticksToMinutes(int ticks) {
        // A minute is 1200 ticks, so 600 ticks is 0.5.
        return ticks / (double) (TICKS_PER_SECOND * SECONDS_PER_MINUTE);
    }
}
