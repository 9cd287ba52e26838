// Stand-in for NeoForge's DeferredRegister (NeoForge can't be had here): entries are made and registered
// when RegisterEvent fires on the mod bus it was registered to; until then their holders are unbound.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<Identifier, Holder<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /**
     * Returns a plain Supplier, not a DeferredHolder; a repeated name replaces the old entry where
     * NeoForge throws.
     */
    public <I extends T> Supplier<I> register(String name, Supplier<I> factory) {
        Holder<I> holder = new Holder<>(Identifier.fromNamespaceAndPath(namespace, name), factory);
        entries.put(holder.id, holder);
        return holder;
    }

    public void register(IEventBus modBus) {
        // Binds all entries on every RegisterEvent, without NeoForge's check of the event's
        // registry.
        modBus.addListener(RegisterEvent.class, event -> entries.values().forEach(this::bind));
    }

    private <I extends T> void bind(Holder<I> holder) {
        holder.value = registry.register(holder.id, holder.factory.get());
    }

    private static final class Holder<I> implements Supplier<I> {
        private final Identifier id;
        private final Supplier<I> factory;
        private I value;

        private Holder(Identifier id, Supplier<I> factory) {
            this.id = id;
            this.factory = factory;
        }

        @Override
        public I get() {
            if (value == null) {
                throw new IllegalStateException("Registry entry " + id + " is not bound yet");
            }
            return value;
        }
    }
}
