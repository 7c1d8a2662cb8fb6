// Stand-in for Minecraft 26.1's gizmos: keeps each cuboid drawn this frame for the stand-in game to read.
package net.minecraft.gizmos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Gizmos {

    public record Cuboid(AABB box, GizmoStyle style) {
    }

    /** Read and cleared by the stand-in game each frame. */
    public static final List<Cuboid> CUBOIDS = new ArrayList<>();

    private Gizmos() {
    }

    public static void cuboid(AABB box, GizmoStyle style) {
        CUBOIDS.add(new Cuboid(box, style));
    }
}
