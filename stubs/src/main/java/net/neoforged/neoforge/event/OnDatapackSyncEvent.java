// Stand-in for NeoForge's OnDatapackSyncEvent (NeoForge can't be had here): fired when a player joins, with
// that player, and after a reload, with every player.
package net.neoforged.neoforge.event;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final List<ServerPlayer> players;

    public OnDatapackSyncEvent(List<ServerPlayer> players) {
        this.players = List.copyOf(players);
    }

    public Stream<ServerPlayer> getRelevantPlayers() {
        return players.stream();
    }
}
