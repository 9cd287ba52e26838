// Stand-in for Minecraft's StringUtil (the game can't be had here).
package net.minecraft.util;

public final class StringUtil {
    private StringUtil() {
    }

    /** Ticks as m:ss, or h:mm:ss from an hour on, at the given ticks per second. */
    public static String formatTickDuration(int ticks, float tickRate) {
        int seconds = (int) Math.floor(ticks / tickRate);
        int minutes = seconds / 60;
        return minutes >= 60
                ? String.format("%d:%02d:%02d", minutes / 60, minutes % 60, seconds % 60)
                : String.format("%d:%02d", minutes, seconds % 60);
    }
}
