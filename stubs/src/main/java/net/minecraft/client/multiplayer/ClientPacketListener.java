// Stand-in for Minecraft's ClientPacketListener (the game can't be had here): the client's end of a connection.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
