// Stand-in for Minecraft's ResourceKey (the game can't be had here): the key of a registry.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
