// Stand-in for Fabric API's ServerLifecycleEvents (Fabric API can't be had here).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public final class ServerLifecycleEvents {
    /** For each player the datapacks' contents are sent to: on joining, and after every reload. */
    public static final Event<SyncDataPackContents> SYNC_DATA_PACK_CONTENTS = new Event<>(listeners -> (player, joined) ->
            listeners.forEach(listener -> listener.onSyncDataPackContents(player, joined)));

    private ServerLifecycleEvents() {
    }

    public interface SyncDataPackContents {
        void onSyncDataPackContents(ServerPlayer player, boolean joined);
    }
}
