/*
 * A settings screen that edits the shared HitboxConfig instance in place: every widget callback
 * writes the changed field and calls HitboxConfig.save() at once, so there is no separate apply
 * step. init lays out a centred 400x246 panel, builds all widgets and stores the panel bounds,
 * which extractRenderState later reuses to paint the card behind those widgets. The
 * editingTargetColor flag picks which of the two RGB triples the colour wheel and preset swatches
 * write to. The tab buttons flip that flag, then resync the tab styles and the wheel. Closing
 * returns to the screen given to the constructor.
 */
package com.eltavia.fancyhitboxpractice.gui;

import com.eltavia.fancyhitboxpractice.config.HitboxConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HitboxConfigScreen extends Screen {

    private final Screen parent;
    /**
     * Captured once when the screen is built; every callback below mutates this same object rather
     * than a copy held by the screen.
     */
    private final HitboxConfig config = HitboxConfig.getInstance();

    private FancyToggle masterToggle;
    private FancyButton normalTabBtn;
    private FancyButton targetTabBtn;
    private FancySlider widthSlider;
    private FancySlider heightSlider;
    private FancySlider depthSlider;
    private ColorWheelWidget colorPicker;

    /**
     * False means the normal colour triple is being edited, true the target triple. init reads it
     * to pick the starting tab styles, so the chosen tab survives a re-run of init.
     */
    private boolean editingTargetColor = false;

    /**
     * Panel bounds are set in init and read by extractRenderState; they stay zero until init has
     * run.
     */
    private int panelLeft;
    private int panelTop;
    private int panelRight;
    private int panelBottom;

    public HitboxConfigScreen(Screen parent) {
        super(Component.literal("Fancy Hitbox Practice"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int cy = this.height / 2;

        // The panel is centred on the screen. On a 854x480 GUI, cx=427 and cy=240, giving left
        // 227, right 627, top 117 and bottom 363.
        int panelW = 400;
        int panelH = 246;
        this.panelLeft = cx - panelW / 2;
        this.panelTop = cy - panelH / 2;
        this.panelRight = cx + panelW / 2;
        this.panelBottom = cy + panelH / 2;

        int pad = 16;
        // Two equal columns with a 12px gap between them: (400 - 32 - 12) / 2 = 178.
        int colW = (panelW - pad * 2 - 12) / 2;

        // Master state toggle
        masterToggle = new FancyToggle(
            panelRight - pad - 124, panelTop + 10, 124, 18,
            "Mod State",
            config.enabled,
            val -> {
                // The toggle's callback persists immediately, like every other control here.
                config.enabled = val;
                HitboxConfig.save();
            }
        );
        this.addRenderableWidget(masterToggle);

        // Color Tabs
        int tabY = panelTop + 34;
        // The starting style comes from editingTargetColor rather than being fixed, so a re-init
        // keeps the active tab.
        normalTabBtn = FancyButton.create(
            panelLeft + pad, tabY, colW, 24,
            Component.literal("  Normal Hitbox"),
            editingTargetColor ? FancyButton.Style.TAB_INACTIVE : FancyButton.Style.TAB_ACTIVE,
            btn -> {
                // The flag is set first because updateTabStyles and updateColorPickerFromConfig
                // both read it.
                editingTargetColor = false;
                updateTabStyles();
                updateColorPickerFromConfig();
            }
        );
        // The tab's accent shows the colour currently stored for that tab, not the wheel's colour.
        updateTabColorAccent(normalTabBtn, config.colorR, config.colorG, config.colorB);
        this.addRenderableWidget(normalTabBtn);

        targetTabBtn = FancyButton.create(
            panelLeft + pad + colW + 12, tabY, colW, 24,
            Component.literal("  Target In-Range"),
            editingTargetColor ? FancyButton.Style.TAB_ACTIVE : FancyButton.Style.TAB_INACTIVE,
            btn -> {
                editingTargetColor = true;
                updateTabStyles();
                updateColorPickerFromConfig();
            }
        );
        updateTabColorAccent(targetTabBtn, config.targetColorR, config.targetColorG, config.targetColorB);
        this.addRenderableWidget(targetTabBtn);

        // Left panel: Sliders & Reset Scale
        int contentY = panelTop + 76;
        int leftX = panelLeft + pad;

        // The slider covers 0.1 to 5.0, and its label is formatted to two decimals, so 1.5 shows
        // as "1.50x".
        widthSlider = new FancySlider(
            leftX, contentY, colW, 19,
            "Width", 0.1f, 5.0f,
            config.widthScale,
            v -> { config.widthScale = v; HitboxConfig.save(); },
            v -> String.format("%.2fx", v)
        );
        this.addRenderableWidget(widthSlider);

        heightSlider = new FancySlider(
            leftX, contentY + 23, colW, 19,
            "Height", 0.1f, 5.0f,
            config.heightScale,
            v -> { config.heightScale = v; HitboxConfig.save(); },
            v -> String.format("%.2fx", v)
        );
        this.addRenderableWidget(heightSlider);

        depthSlider = new FancySlider(
            leftX, contentY + 46, colW, 19,
            "Depth", 0.1f, 5.0f,
            config.depthScale,
            v -> { config.depthScale = v; HitboxConfig.save(); },
            v -> String.format("%.2fx", v)
        );
        this.addRenderableWidget(depthSlider);

        // Reset scale button
        FancyButton resetScaleBtn = FancyButton.create(
            leftX, contentY + 70, colW, 18,
            Component.literal("↺ Reset Scale (1.0x)"),
            FancyButton.Style.DEFAULT,
            btn -> {
                // The config is written directly, so the sliders only need moving afterwards to
                // match what was saved.
                config.widthScale = 1.0f;
                config.heightScale = 1.0f;
                config.depthScale = 1.0f;
                HitboxConfig.save();
                widthSlider.setValue(1.0f);
                heightSlider.setValue(1.0f);
                depthSlider.setValue(1.0f);
            }
        );
        this.addRenderableWidget(resetScaleBtn);

        // Right panel: Color Picker
        int rightX = panelLeft + pad + colW + 12;
        int pickerSize = 88;
        // Centres the 88px wheel in the 178px right column: (178 - 88) / 2 = 45px inset.
        int pickerX = rightX + (colW - pickerSize) / 2;
        int pickerY = contentY;

        // The callback receives 0–255 ints and stores them as 0–1 floats, so 128 becomes about
        // 0.502. Only the triple chosen by the current tab is changed, and only that tab's accent
        // is refreshed.
        colorPicker = new ColorWheelWidget(pickerX, pickerY, pickerSize, rgb -> {
            if (editingTargetColor) {
                config.targetColorR = rgb[0] / 255f;
                config.targetColorG = rgb[1] / 255f;
                config.targetColorB = rgb[2] / 255f;
                updateTabColorAccent(targetTabBtn, config.targetColorR, config.targetColorG, config.targetColorB);
            } else {
                config.colorR = rgb[0] / 255f;
                config.colorG = rgb[1] / 255f;
                config.colorB = rgb[2] / 255f;
                updateTabColorAccent(normalTabBtn, config.colorR, config.colorG, config.colorB);
            }
            HitboxConfig.save();
        });
        // Runs after colorPicker is assigned, so the null guard in updateColorPickerFromConfig
        // lets it load the active tab's saved colour into the wheel.
        updateColorPickerFromConfig();
        this.addRenderableWidget(colorPicker);

        // Color Presets
        int presetY = pickerY + pickerSize + 22;
        // Each entry is an r, g, b triple in 0–255.
        int[][] presets = {
            {255, 255, 255}, // White
            {255, 50, 50},   // Red
            {50, 255, 100},  // Green
            {0, 220, 255},   // Cyan
            {255, 220, 0},   // Yellow
            {255, 50, 220}   // Pink
        };

        // Swatches share the column with 4px gaps, using integer division: (178 - 5*4) / 6 = 26,
        // so six swatches span 176px.
        int swatchW = (colW - (presets.length - 1) * 4) / presets.length;
        for (int i = 0; i < presets.length; i++) {
            // The per-iteration final copy lets each button's lambda keep its own preset.
            final int[] c = presets[i];
            int sx = rightX + i * (swatchW + 4);
            // Packs an opaque ARGB value for the accent, e.g. {0, 220, 255} becomes 0xFF00DCFF.
            int argb = 0xFF000000 | (c[0] << 16) | (c[1] << 8) | c[2];
            FancyButton swatchBtn = FancyButton.create(
                sx, presetY, swatchW, 14,
                Component.empty(),
                FancyButton.Style.DEFAULT,
                btn -> {
                    // The wheel is moved to the preset, then the same values are written to the
                    // active tab's triple and saved directly here.
                    if (colorPicker != null) {
                        colorPicker.setColorRGB(c[0], c[1], c[2]);
                        if (editingTargetColor) {
                            config.targetColorR = c[0] / 255f;
                            config.targetColorG = c[1] / 255f;
                            config.targetColorB = c[2] / 255f;
                            updateTabColorAccent(targetTabBtn, config.targetColorR, config.targetColorG, config.targetColorB);
                        } else {
                            config.colorR = c[0] / 255f;
                            config.colorG = c[1] / 255f;
                            config.colorB = c[2] / 255f;
                            updateTabColorAccent(normalTabBtn, config.colorR, config.colorG, config.colorB);
                        }
                        HitboxConfig.save();
                    }
                }
            );
            swatchBtn.setColorAccent(argb);
            this.addRenderableWidget(swatchBtn);
        }

        // Footer Buttons: Reset All and Done
        int footerY = panelBottom - 26;
        // Restores the defaults: enabled, all scales 1.0, normal colour white and target colour
        // green. It then pushes those values back into every widget; the selected tab is left as
        // it is.
        this.addRenderableWidget(FancyButton.create(
            panelLeft + pad, footerY, 90, 18,
            Component.literal("↺ Reset All"),
            FancyButton.Style.DANGER,
            btn -> {
                config.enabled = true;
                config.widthScale = 1.0f;
                config.heightScale = 1.0f;
                config.depthScale = 1.0f;
                config.colorR = 1.0f;
                config.colorG = 1.0f;
                config.colorB = 1.0f;
                config.targetColorR = 0.0f;
                config.targetColorG = 1.0f;
                config.targetColorB = 0.0f;
                HitboxConfig.save();
                masterToggle.setState(true);
                widthSlider.setValue(1.0f);
                heightSlider.setValue(1.0f);
                depthSlider.setValue(1.0f);
                updateTabColorAccent(normalTabBtn, config.colorR, config.colorG, config.colorB);
                updateTabColorAccent(targetTabBtn, config.targetColorR, config.targetColorG, config.targetColorB);
                updateColorPickerFromConfig();
            }
        ));
        // Done goes through onClose, the same path as the screen's own close handling.
        this.addRenderableWidget(FancyButton.create(
            panelRight - pad - 90, footerY, 90, 18,
            Component.literal("✓ Done"),
            FancyButton.Style.PRIMARY,
            btn -> this.onClose()
        ));
    }

    private void updateTabStyles() {
        // Both buttons are checked so that a call made before both tabs exist does nothing.
        if (normalTabBtn != null && targetTabBtn != null) {
            normalTabBtn.setStyle(editingTargetColor ? FancyButton.Style.TAB_INACTIVE : FancyButton.Style.TAB_ACTIVE);
            targetTabBtn.setStyle(editingTargetColor ? FancyButton.Style.TAB_ACTIVE : FancyButton.Style.TAB_INACTIVE);
        }
    }

    private void updateTabColorAccent(FancyButton btn, float r, float g, float b) {
        if (btn == null) return;
        // The float-to-int cast truncates, and the result is clamped to 0–255. For example
        // 0.502*255 = 128.01 gives 128, while 1.2 gives 306, which is clamped to 255.
        int ir = Math.max(0, Math.min(255, (int) (r * 255)));
        int ig = Math.max(0, Math.min(255, (int) (g * 255)));
        int ib = Math.max(0, Math.min(255, (int) (b * 255)));
        btn.setColorAccent(0xFF000000 | (ir << 16) | (ig << 8) | ib);
    }

    /**
     * Loads whichever triple the flag selects, so the wheel always shows the colour it will edit.
     */
    private void updateColorPickerFromConfig() {
        if (colorPicker == null) return;
        if (editingTargetColor) {
            colorPicker.setColorRGBFloat(config.targetColorR, config.targetColorG, config.targetColorB);
        } else {
            colorPicker.setColorRGBFloat(config.colorR, config.colorG, config.colorB);
        }
    }

    @Override
    public void onClose() {
        // If the minecraft field is still null, closing does nothing.
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(this.parent);
        }
    }

    /**
     * Paints the dim backdrop and the card first; the super call at the end draws the widgets on
     * top of them.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float delta) {
        // Backdrop Dim Layer
        gfx.fill(0, 0, this.width, this.height, 0xB00B0F17);

        // Card Panel Borders and Backgrounds
        gfx.fill(panelLeft, panelTop, panelRight, panelBottom, 0xF20F172A);
        gfx.fill(panelLeft, panelTop, panelRight, panelTop + 1, 0xFF38BDF8); // top highlight
        gfx.fill(panelLeft, panelBottom - 1, panelRight, panelBottom, 0xFF1E293B); // bottom shadow
        gfx.fill(panelLeft, panelTop + 1, panelLeft + 1, panelBottom, 0xFF1E293B); // left border
        gfx.fill(panelRight - 1, panelTop + 1, panelRight, panelBottom, 0xFF1E293B); // right border

        int pad = 16;
        // This is recomputed from the stored bounds. Because the panel width is fixed at 400, it
        // equals init's 178.
        int colW = (panelRight - panelLeft - pad * 2 - 12) / 2;
        // Boxes start 14px above init's widget row (panelTop+76), leaving room for the section
        // headers at contentY+2. With boxH 142 they end at panelTop+204, above the footer at
        // panelTop+220.
        int contentY = panelTop + 62;
        int boxH = 142;

        // Left Visual Box Wrapper
        int leftX = panelLeft + pad;
        gfx.fill(leftX - 4, contentY - 4, leftX + colW + 4, contentY + boxH, 0x551E293B);
        gfx.fill(leftX - 4, contentY - 4, leftX + colW + 4, contentY - 3, 0xFF334155); // top highlight

        // Right Visual Box Wrapper
        int rightX = panelLeft + pad + colW + 12;
        gfx.fill(rightX - 4, contentY - 4, rightX + colW + 4, contentY + boxH, 0x551E293B);
        gfx.fill(rightX - 4, contentY - 4, rightX + colW + 4, contentY - 3, 0xFF334155); // top highlight

        // Draw Headers Text Overlays
        gfx.text(this.font, Component.literal("FANCY HITBOX PRACTICE"), panelLeft + pad, panelTop + 14, 0xFF38BDF8);
        gfx.text(this.font, Component.literal("HITBOX DIMENSIONS"), leftX, contentY + 2, 0xFF94A3B8);
        
        String colorTitle = editingTargetColor ? "TARGET COLOR" : "NORMAL COLOR";
        // Falls back to a fixed hex label if the picker has not been built yet.
        String hexCode = colorPicker != null ? colorPicker.getHexCode() : "#FFFFFF";
        gfx.text(this.font, Component.literal(colorTitle + " (" + hexCode + ")"), rightX, contentY + 2, 0xFF94A3B8);

        // Drawn last so the widgets sit above all the fills and text.
        super.extractRenderState(gfx, mouseX, mouseY, delta);
    }
}
