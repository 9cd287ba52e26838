// Stand-in for Minecraft's GameType (the game can't be had here).
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE
}
