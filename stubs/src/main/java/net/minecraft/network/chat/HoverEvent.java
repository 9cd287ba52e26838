// Stand-in for Minecraft's HoverEvent (the game can't be had here).
package net.minecraft.network.chat;

public interface HoverEvent {
    record ShowText(Component value) implements HoverEvent {
    }
}
