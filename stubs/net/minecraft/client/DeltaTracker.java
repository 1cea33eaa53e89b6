// Stand-in for Minecraft's DeltaTracker: the game is not on Maven Central.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {};
}
