/*
 * Checks that save and load carry every field across and that a broken file leaves the settings
 * alone, using the shared instance and config/fancyhitboxpractice.json under the working
 * directory, where the stub loader puts its config folder.
 */
package com.eltavia.fancyhitboxpractice.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import org.junit.jupiter.api.Test;

class HitboxConfigTest {

    private static final Gson GSON = new Gson();
    private static final Path FILE = Path.of("config", "fancyhitboxpractice.json");

    @Test
    void saveThenLoadRestoresEveryField() {
        HitboxConfig config = HitboxConfig.getInstance();
        config.enabled = false;
        config.widthScale = 2.5f;
        config.heightScale = 0.5f;
        config.depthScale = 4.0f;
        config.colorR = 0.1f;
        config.colorG = 0.2f;
        config.colorB = 0.3f;
        config.targetColorR = 0.4f;
        config.targetColorG = 0.5f;
        config.targetColorB = 0.6f;
        // The snapshot is taken before save so the comparison ignores the file's pretty printing.
        String saved = GSON.toJson(config);
        HitboxConfig.save();

        // Back to defaults, so a load that changed nothing would fail the assertion.
        config.enabled = true;
        config.widthScale = config.heightScale = config.depthScale = 1.0f;
        config.colorR = config.colorG = config.colorB = 1.0f;
        config.targetColorR = config.targetColorG = config.targetColorB = 0.0f;
        HitboxConfig.load();

        // getInstance is called again because load swaps in a new object.
        assertEquals(saved, GSON.toJson(HitboxConfig.getInstance()));
    }

    @Test
    void fileThatCannotBeReadLeavesTheSettings() throws IOException {
        String before = GSON.toJson(HitboxConfig.getInstance());
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{ \"widthScale\": ");
        HitboxConfig.load();
        assertEquals(before, GSON.toJson(HitboxConfig.getInstance()));
    }
}
