// Stand-in for Minecraft's CommandBuildContext (the game can't be had here).
package net.minecraft.commands;

public interface CommandBuildContext {
}
