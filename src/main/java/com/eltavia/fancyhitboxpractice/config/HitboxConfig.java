/*
 * Keeps one shared settings object, reached through getInstance, and copies it to and from a
 * pretty-printed JSON file in the loader's config folder with Gson. A successful load swaps in a
 * new object, so a reference taken from getInstance earlier keeps the old values. Failures of load
 * or save are only printed to standard error.
 */
package com.eltavia.fancyhitboxpractice.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings of the hitbox overlay, kept as JSON in fancyhitboxpractice.json in the config folder.
 * Colors are 0-1 floats per channel.
 */
public class HitboxConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static HitboxConfig instance = new HitboxConfig();

    public boolean enabled = true;
    public float widthScale = 1.0f;
    public float heightScale = 1.0f;
    public float depthScale = 1.0f;
    public float colorR = 1.0f;
    public float colorG = 1.0f;
    public float colorB = 1.0f;
    public float targetColorR = 0.0f;
    public float targetColorG = 1.0f;
    public float targetColorB = 0.0f;

    public static HitboxConfig getInstance() {
        return instance;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("fancyhitboxpractice.json");
    }

    /** Reads the saved settings; a missing or unreadable file keeps the current ones. */
    public static void load() {
        Path file = file();
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson builds the object with the no-argument constructor, so a field absent from the
            // file keeps its default from the initializers above.
            HitboxConfig loaded = GSON.fromJson(reader, HitboxConfig.class);
            // An empty file gives null, which keeps the current settings.
            if (loaded != null) instance = loaded;
        } catch (IOException | JsonParseException e) {
            System.err.println("[fancyhitboxpractice] Could not read " + file + ": " + e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            // The folder is made first because newBufferedWriter fails when the parent folder is
            // missing.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            System.err.println("[fancyhitboxpractice] Could not save " + file + ": " + e);
        }
    }
}
