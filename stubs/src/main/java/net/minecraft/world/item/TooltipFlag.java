// Stand-in for Minecraft's TooltipFlag (the game can't be had here).
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
