// Stand-in for AppleSkin's HUDOverlayEvent (AppleSkin can't be had here). One class serves both loaders: on
// Fabric its listeners register on EVENT and cancel through the field, on NeoForge it is posted on the game bus.
package squeek.appleskin.api.event;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.neoforged.bus.api.ICancellableEvent;

import squeek.appleskin.api.handler.EventHandler;

public abstract class HUDOverlayEvent extends net.neoforged.bus.api.Event implements ICancellableEvent {
    public boolean isCanceled;

    static <T> Event<EventHandler<T>> event() {
        return new Event<>((List<EventHandler<T>> handlers) -> event -> handlers.forEach(handler -> handler.interact(event)));
    }

    public static class Exhaustion extends HUDOverlayEvent {
        public static final Event<EventHandler<Exhaustion>> EVENT = event();
    }

    public static class Saturation extends HUDOverlayEvent {
        public static final Event<EventHandler<Saturation>> EVENT = event();
    }

    public static class HungerRestored extends HUDOverlayEvent {
        public static final Event<EventHandler<HungerRestored>> EVENT = event();
    }

    public static class HealthRestored extends HUDOverlayEvent {
        public static final Event<EventHandler<HealthRestored>> EVENT = event();
    }
}
