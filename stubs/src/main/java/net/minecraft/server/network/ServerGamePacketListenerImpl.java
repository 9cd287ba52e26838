// Stand-in for Minecraft's ServerGamePacketListenerImpl (the game can't be had here): a player's connection,
// with the packet channels its client said it accepts.
package net.minecraft.server.network;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;

public record ServerGamePacketListenerImpl(Consumer<Packet> client, Consumer<Component> onDisconnect,
                                           Set<Identifier> clientChannels) {

    public void send(Packet packet) {
        client.accept(packet);
    }

    public void disconnect(Component reason) {
        onDisconnect.accept(reason);
    }
}
