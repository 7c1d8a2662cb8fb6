// Stand-in for Minecraft 26.1's frame timer: how far the frame is between two game ticks.
package net.minecraft.client;

public interface DeltaTracker {

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
