/*
 * Opens the settings screen through the Mod Menu entrypoint over a dummy parent and drives it with
 * mouse events at fixed GUI coordinates, then checks the shared config and the saved file. Each
 * test begins with a click on Reset All so settings from earlier tests do not leak in; the
 * coordinates follow the screen's layout and must move with it.
 */
package com.eltavia.fancyhitboxpractice.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.eltavia.fancyhitboxpractice.ModMenuIntegration;
import com.eltavia.fancyhitboxpractice.config.HitboxConfig;
import com.google.gson.Gson;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

/**
 * The settings screen as Mod Menu opens it, driven by the mouse. On the 854 x 480 GUI the panel's
 * top left corner is at 227, 117.
 */
class HitboxConfigScreenTest {

    private static final Gson GSON = new Gson();
    private static final Path FILE = Path.of("config", "fancyhitboxpractice.json");
    /**
     * Centre of the colour wheel; the comments below treat 44 pixels from it as full saturation.
     */
    private static final int WHEEL_X = 522;
    private static final int WHEEL_Y = 237;

    private final Minecraft client = Minecraft.getInstance();
    private final Screen parent = new Screen(Component.literal("Mods")) { };
    private HitboxConfig config;

    @BeforeEach
    void open() {
        // The parent is shown first so client.screen is what the factory receives as parent.
        client.setScreenAndShow(parent);
        client.setScreenAndShow(new ModMenuIntegration().getModConfigScreenFactory().create(client.screen));
        config = HitboxConfig.getInstance();
        click(280, 345, 0); // Reset All
    }

    private static MouseButtonEvent event(double x, double y, int button) {
        return new MouseButtonEvent(x, y, new MouseButtonInfo(button, 0));
    }

    /**
     * A press then a release; the release is skipped if no screen is shown after the press.
     */
    private void click(double x, double y, int button) {
        client.screen.mouseClicked(event(x, y, button), false);
        if (client.screen != null) client.screen.mouseReleased(event(x, y, button));
    }

    private void assertSaved() throws IOException {
        // Both sides go through Gson, so the file's pretty printing does not matter.
        assertEquals(GSON.toJson(config), GSON.toJson(GSON.fromJson(Files.readString(FILE), HitboxConfig.class)));
    }

    @Test
    void toggleTabsPresetsAndWheelEditTheActiveColor() throws IOException {
        click(540, 135, 0); // Mod State
        assertFalse(config.enabled);

        click(520, 160, 0); // Target In-Range tab
        click(470, 308, 0); // red preset
        assertEquals(255, Math.round(config.targetColorR * 255));
        assertEquals(50, Math.round(config.targetColorG * 255));
        assertEquals(1.0f, config.colorG); // the normal color stays white

        // Hue 0, saturation 20/44 and brightness 1 give green 255 times (1 - 20/44), about 139.
        click(WHEEL_X + 20, WHEEL_Y, 0); // hue 0, saturation 20 / 44, brightness 1 from the preset
        assertEquals(139, Math.round(config.targetColorG * 255));
        client.screen.mouseClicked(event(WHEEL_X + 44, WHEEL_Y, 0), true); // a double-click still picks
        client.screen.mouseReleased(event(WHEEL_X + 44, WHEEL_Y, 0));
        assertEquals(0, Math.round(config.targetColorG * 255));
        // The right button is ignored: green stays 0 and red stays 1.
        click(WHEEL_X, WHEEL_Y + 20, 1);
        assertEquals(0, Math.round(config.targetColorG * 255));
        assertEquals(1.0f, config.targetColorR);
        assertSaved();
    }

    @Test
    void slidersResetsAndDone() throws IOException {
        client.screen.mouseClicked(event(250, 200, 0), false); // Width slider
        // Dragging far past the right end clamps the width to 5.
        client.screen.mouseDragged(event(700, 200, 0), 450, 0);
        client.screen.mouseReleased(event(700, 200, 0));
        assertEquals(5.0f, config.widthScale);
        assertSaved();

        click(330, 270, 0); // Reset Scale
        assertEquals(1.0f, config.widthScale);

        // Mod State and the red preset change settings so Reset All has something to undo.
        click(540, 135, 0);
        click(470, 308, 0);
        click(280, 345, 0); // Reset All
        assertEquals(GSON.toJson(new HitboxConfig()), GSON.toJson(config));
        assertSaved();

        click(560, 345, 0); // Done
        assertSame(parent, client.screen);
    }
}
