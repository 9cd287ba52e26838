// Stand-in for Fabric API's ClientTickEvents (Fabric API can't be had here).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.level.Level;

public final class ClientTickEvents {
    public static final Event<EndLevelTick> END_LEVEL_TICK = new Event<>(listeners -> level ->
            listeners.forEach(listener -> listener.onEndTick(level)));

    private ClientTickEvents() {
    }

    public interface EndLevelTick {
        void onEndTick(Level level);
    }
}
