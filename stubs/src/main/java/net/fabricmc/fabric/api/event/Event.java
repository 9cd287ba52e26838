// Stand-in for Fabric API's Event (Fabric API can't be had here): listeners called through one invoker, in
// the order of their phases, then of registration.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public final class Event<T> {
    public static final Identifier DEFAULT_PHASE = Identifier.fromNamespaceAndPath("fabric", "default");

    private final Function<List<T>, T> invokerFactory;
    private final List<Identifier> phases = new ArrayList<>(List.of(DEFAULT_PHASE));
    private final List<Listener<T>> listeners = new ArrayList<>();

    /** The factory makes the invoker that calls every listener of the list. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T listener) {
        register(DEFAULT_PHASE, listener);
    }

    public void register(Identifier phase, T listener) {
        if (!phases.contains(phase)) {
            phases.add(phase);
        }
        listeners.add(new Listener<>(phase, listener));
    }

    /** The first phase's listeners run before the second's. */
    public void addPhaseOrdering(Identifier first, Identifier second) {
        phases.remove(second);
        if (!phases.contains(first)) {
            phases.add(first);
        }
        phases.add(phases.indexOf(first) + 1, second);
    }

    public T invoker() {
        return invokerFactory.apply(listeners.stream()
                .sorted(Comparator.comparingInt(listener -> phases.indexOf(listener.phase())))
                .map(Listener::callback)
                .toList());
    }

    private record Listener<T>(Identifier phase, T callback) {
    }
}
