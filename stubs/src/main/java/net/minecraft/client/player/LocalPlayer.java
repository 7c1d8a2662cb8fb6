// Stand-in for Minecraft 26.1's local player: an entity like any other.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {

    public LocalPlayer(double width, double height) {
        super(width, height);
    }
}
