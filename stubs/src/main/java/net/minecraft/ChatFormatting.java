// Stand-in for Minecraft's ChatFormatting (the game can't be had here).
package net.minecraft;

public enum ChatFormatting {
    BLUE,
    RED
}
