// Stand-in for Minecraft's PreparableReloadListener (the game can't be had here); reloads run at once here.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
