/*
 * Runs once per level render extraction. When the mod is enabled and a level and player exist, it
 * walks every entity the client renders except the local player and submits an outline cuboid
 * gizmo for each. Each box keeps the size of the entity's vanilla bounding box, scales it per axis
 * from the config and places it at the interpolated position. An entity under the crosshair gets
 * the target colour; every other entity gets the normal colour.
 */
package com.eltavia.fancyhitboxpractice.render;

import com.eltavia.fancyhitboxpractice.config.HitboxConfig;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext;
import net.minecraft.client.Minecraft;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class HitboxRenderer {

    public static void render(LevelExtractionContext context) {
        HitboxConfig config = HitboxConfig.getInstance();
        if (!config.enabled) return;

        Minecraft client = Minecraft.getInstance();
        if (client.level == null || client.player == null) return;

        // Fraction between the previous and the current tick, used to interpolate the entity
        // positions below.
        float tickDelta = context.deltaTracker().getGameTimeDeltaPartialTick(true);

        for (Entity entity : client.level.entitiesForRendering()) {
            if (entity == null || entity == client.player) continue;

            // Uses reference equality, so only the exact entity under the crosshair gets the
            // target colour.
            boolean isTargeted = client.crosshairPickEntity != null && client.crosshairPickEntity == entity;

            // Interpolate entity position
            double entityX = entity.xOld + (entity.getX() - entity.xOld) * tickDelta;
            double entityY = entity.yOld + (entity.getY() - entity.yOld) * tickDelta;
            double entityZ = entity.zOld + (entity.getZ() - entity.zOld) * tickDelta;

            // Get the base vanilla bounding box and scale it symmetrically
            AABB box = entity.getBoundingBox();
            // Only the size of the vanilla box is used; its position comes from the interpolated
            // coordinates, so the outline moves smoothly between ticks.
            double width = box.maxX - box.minX;
            double height = box.maxY - box.minY;
            double depth = box.maxZ - box.minZ;

            // A 0.6-wide entity with widthScale 2 becomes 1.2 wide, spanning entityX ± 0.6; height
            // grows upward only from the feet.
            double newWidth = width * config.widthScale;
            double newHeight = height * config.heightScale;
            double newDepth = depth * config.depthScale;

            // Create scaled bounding box anchored at center-horizontal, bottom-vertical
            AABB scaledBox = new AABB(
                entityX - newWidth / 2.0, entityY, entityZ - newDepth / 2.0,
                entityX + newWidth / 2.0, entityY + newHeight, entityZ + newDepth / 2.0
            );

            float red;
            float green;
            float blue;

            if (isTargeted) {
                red = config.targetColorR;
                green = config.targetColorG;
                blue = config.targetColorB;
            } else {
                red = config.colorR;
                green = config.colorG;
                blue = config.colorB;
            }

            // Alpha is fixed at 1, so the outline is always opaque.
            int color = ARGB.colorFromFloat(1.0F, red, green, blue);
            // Draw the box outline as a gizmo
            Gizmos.cuboid(scaledBox, GizmoStyle.stroke(color));
        }
    }
}
