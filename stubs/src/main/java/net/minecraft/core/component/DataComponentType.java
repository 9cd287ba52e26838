// Stand-in for Minecraft's DataComponentType (the game can't be had here).
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
