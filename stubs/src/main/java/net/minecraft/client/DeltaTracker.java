// Stand-in for Minecraft's DeltaTracker (the game can't be had here): time within a frame, unused here.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
