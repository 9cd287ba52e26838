// Stand-in for Minecraft's Packet (the game can't be had here): what the server sends a client.
package net.minecraft.network.protocol;

public interface Packet {
}
