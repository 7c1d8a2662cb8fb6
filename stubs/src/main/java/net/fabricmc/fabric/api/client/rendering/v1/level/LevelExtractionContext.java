// Stand-in for Fabric API's level extraction context.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.minecraft.client.DeltaTracker;

public interface LevelExtractionContext {

    DeltaTracker deltaTracker();
}
