// Stand-in for Minecraft 26.1's gizmo style: an outline colour.
package net.minecraft.gizmos;

public record GizmoStyle(int strokeColor) {

    public static GizmoStyle stroke(int argb) {
        return new GizmoStyle(argb);
    }
}
