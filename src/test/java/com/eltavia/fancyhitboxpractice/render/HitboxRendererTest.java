/*
 * Starts the mod once through its client entrypoint so the renderer is registered on
 * END_EXTRACTION, then fires that event with a chosen partial tick and turns the boxes left in
 * Gizmos.CUBOIDS into strings. Each test puts a fresh level holding the player in place and sets
 * known settings: width doubled, height halved, red for normal boxes and blue for the target.
 */
package com.eltavia.fancyhitboxpractice.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Locale;

import com.eltavia.fancyhitboxpractice.FancyHitboxPracticeClient;
import com.eltavia.fancyhitboxpractice.config.HitboxConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/** The overlay, registered by the client entrypoint as the game starts it. */
class HitboxRendererTest {

    private final Minecraft client = Minecraft.getInstance();

    @BeforeAll
    static void startMod() {
        // Once per class: the stub event appends each registration, so running this per test would
        // add the renderer again and repeat each box.
        new FancyHitboxPracticeClient().onInitializeClient();
    }

    @BeforeEach
    void enterLevel() {
        client.level = new ClientLevel();
        client.player = new LocalPlayer(0.6, 1.8);
        client.level.addEntity(client.player);
        HitboxConfig config = HitboxConfig.getInstance();
        config.enabled = true;
        config.widthScale = 2.0f;
        config.heightScale = 0.5f;
        config.depthScale = 1.0f;
        config.colorR = 1.0f;
        config.colorG = config.colorB = 0.0f;
        config.targetColorR = config.targetColorG = 0.0f;
        config.targetColorB = 1.0f;
    }

    private Entity spawn(double width, double height, double x, double y, double z) {
        Entity entity = new Entity(width, height);
        entity.setPos(x, y, z);
        // Old and new positions match, so the box is drawn at the set position for any partial
        // tick.
        entity.xOld = x;
        entity.yOld = y;
        entity.zOld = z;
        client.level.addEntity(entity);
        return entity;
    }

    private static List<String> frame(float partialTick) {
        Gizmos.CUBOIDS.clear();
        LevelExtractionEvents.END_EXTRACTION.invoker().endExtraction(() -> runsNormally -> partialTick);
        return Gizmos.CUBOIDS.stream().map(cuboid -> {
            AABB box = cuboid.box();
            return String.format(Locale.ROOT, "%.2f %.2f %.2f %.2f %.2f %.2f %08X", box.minX, box.minY, box.minZ,
                box.maxX, box.maxY, box.maxZ, cuboid.style().strokeColor());
        }).toList();
    }

    @Test
    void drawsScaledBoxesAroundOthersWithTheTargetInItsOwnColor() {
        spawn(1.0, 2.0, 10, 64, 0);
        Entity target = spawn(0.6, 1.8, 0, 68, 5);
        // The old y stays 68, so at partial tick 0.5 the box is drawn from y 69.
        target.setPos(0, 70, 5);
        client.crosshairPickEntity = target;

        // Red box: width 1 times 2 is 2 around x 10, height 2 times 0.5 is 1 from y 64. Blue
        // target: width 1.2, height 0.9 from y 69. The player gets no box.
        assertEquals(List.of(
            "9.00 64.00 -0.50 11.00 65.00 0.50 FFFF0000",
            "-0.60 69.00 4.70 0.60 69.90 5.30 FF0000FF"), frame(0.5f));
    }

    @Test
    void drawsNothingWhenTheModIsOff() {
        spawn(1.0, 2.0, 10, 64, 0);
        HitboxConfig.getInstance().enabled = false;
        assertEquals(List.of(), frame(1.0f));
    }
}
