// Stand-in for Minecraft 26.1's entity: a position, the one before it, and a box of fixed size.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class Entity {

    private final double width;
    private final double height;
    public double xOld;
    public double yOld;
    public double zOld;
    private double x;
    private double y;
    private double z;

    public Entity(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Centred on x and z, with its bottom at y. */
    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
}
