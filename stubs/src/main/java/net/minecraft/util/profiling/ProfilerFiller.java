// Stand-in for Minecraft's ProfilerFiller (the game can't be had here); nothing is profiled.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller INACTIVE = new ProfilerFiller() {
    };
}
