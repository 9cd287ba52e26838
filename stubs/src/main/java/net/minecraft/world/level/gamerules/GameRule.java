// Stand-in for Minecraft's GameRule (the game can't be had here).
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}
