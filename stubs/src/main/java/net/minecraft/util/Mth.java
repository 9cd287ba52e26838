// Stand-in for Minecraft's Mth (the game can't be had here).
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }
}
