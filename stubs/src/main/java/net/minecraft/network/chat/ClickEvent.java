// Stand-in for Minecraft's ClickEvent (the game can't be had here).
package net.minecraft.network.chat;

public interface ClickEvent {
    record CopyToClipboard(String value) implements ClickEvent {
    }
}
