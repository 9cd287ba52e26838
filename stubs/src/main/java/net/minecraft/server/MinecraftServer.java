// Stand-in for Minecraft's MinecraftServer (the game can't be had here): only where it runs.
package net.minecraft.server;

import java.nio.file.Path;

public record MinecraftServer(Path getServerDirectory) {
}
