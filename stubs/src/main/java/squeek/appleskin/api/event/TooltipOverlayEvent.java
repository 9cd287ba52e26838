// Stand-in for AppleSkin's TooltipOverlayEvent (AppleSkin can't be had here); serves both loaders, as HUDOverlayEvent.
package squeek.appleskin.api.event;

import net.fabricmc.fabric.api.event.Event;
import net.neoforged.bus.api.ICancellableEvent;

import squeek.appleskin.api.handler.EventHandler;

public abstract class TooltipOverlayEvent extends net.neoforged.bus.api.Event implements ICancellableEvent {
    public boolean isCanceled;

    public static class Pre extends TooltipOverlayEvent {
        public static final Event<EventHandler<Pre>> EVENT = HUDOverlayEvent.event();
    }
}
