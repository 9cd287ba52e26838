// Stand-in for NeoForge's RegisterEvent (NeoForge can't be had here): fired on the mod bus while mods load,
// when deferred registers put their entries in.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
