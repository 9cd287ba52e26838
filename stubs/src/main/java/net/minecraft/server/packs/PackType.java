// Stand-in for Minecraft's PackType (the game can't be had here).
package net.minecraft.server.packs;

public enum PackType {
    SERVER_DATA
}
