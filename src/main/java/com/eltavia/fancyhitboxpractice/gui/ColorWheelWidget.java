/*
 * Keeps one color as hue, saturation and brightness, and draws it as a hue/saturation disk, a
 * brightness bar below, a crosshair marker and a preview swatch on the right. The disk is drawn
 * from a grid of 4-pixel blocks, and that grid is rebuilt only when brightness changes. A left
 * click on the disk or the bar starts a drag that rewrites hue and saturation or brightness, then
 * sends {r, g, b} to the callback. setColorRGB changes the state without calling the callback.
 */
package com.eltavia.fancyhitboxpractice.gui;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * An inline color wheel + brightness bar, no popup.
 * Renders a hue/saturation disk and a brightness slider below it.
 */
public class ColorWheelWidget extends AbstractWidget {

    private static final int BRIGHTNESS_BAR_HEIGHT = 12;
    private static final int GAP = 4;

    /** Size of each pixel block on the color wheel. Larger = faster rendering. */
    private static final int BLOCK_SIZE = 4;

    private final int radius;
    /**
     * Receives a new array of 0-255 channels in red, green, blue order after each click or drag
     * update.
     */
    private final Consumer<int[]> onChange; // returns {r, g, b}

    // Current color state in HSB
    private float hue = 0f;
    private float saturation = 1f;
    private float brightness = 1f;

    // Cached color wheel texture per brightness level
    private int[] diskCache = null;
    private int diskCacheRes = 0;
    /**
     * -1 can never equal a brightness in 0-1, so this value forces the next ensureDiskCache call
     * to rebuild.
     */
    private float cachedBrightness = -1f;

    private boolean draggingWheel = false;
    private boolean draggingBrightness = false;

    public ColorWheelWidget(int x, int y, int diameter, Consumer<int[]> onChange) {
        // The extra 20 pixels of width hold the 16-pixel swatch placed 4 pixels right of the disk,
        // so diameter 100 gives a 120 by 116 widget.
        super(x, y, diameter + 20, diameter + GAP + BRIGHTNESS_BAR_HEIGHT, Component.empty());
        // Integer division, so an odd diameter draws a disk one pixel narrower than requested.
        this.radius = diameter / 2;
        this.onChange = onChange;
    }

    public void setColorRGB(int r, int g, int b) {
        float[] hsb = Color.RGBtoHSB(r, g, b, null);
        this.hue = hsb[0];
        this.saturation = hsb[1];
        this.brightness = hsb[2];
        // HSB values are floats from 0 to 1, as Color.RGBtoHSB returns them.
        this.cachedBrightness = -1f; // invalidate cache
    }

    /** Takes 0-1 channels, rounded to 0-255. */
    public void setColorRGBFloat(float r, float g, float b) {
        // Each channel is scaled and rounded, so 0.5 becomes 127.5 and rounds to 128.
        setColorRGB(Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
    }

    /** The current color as "#RRGGBB". */
    public String getHexCode() {
        int[] rgb = getColorRGB();
        return String.format("#%02X%02X%02X", rgb[0], rgb[1], rgb[2]);
    }

    public int[] getColorRGB() {
        int rgb = Color.HSBtoRGB(hue, saturation, brightness);
        // HSBtoRGB packs the color as ARGB with full alpha, and the shifts take out the three low
        // bytes.
        return new int[]{(rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF};
    }

    /**
     * Build a disk texture cached per brightness value.
     */
    private void ensureDiskCache() {
        if (diskCache != null && cachedBrightness == brightness) return;

        // Grid size in blocks, with radius 50 giving 100 / 4 + 1 = 26 blocks per side and a center
        // block at index 13.
        int res = radius * 2 / BLOCK_SIZE + 1;
        diskCacheRes = res;
        diskCache = new int[res * res];
        cachedBrightness = brightness;

        int center = res / 2;
        float radiusInBlocks = (float) radius / BLOCK_SIZE;

        for (int by = 0; by < res; by++) {
            for (int bx = 0; bx < res; bx++) {
                float dx = bx - center;
                float dy = by - center;
                float dist = (float) Math.sqrt(dx * dx + dy * dy);

                if (dist > radiusInBlocks) {
                    // Zero marks a cell outside the disk, and the render loop skips it; cells
                    // inside always carry 0xFF alpha, so none of them is zero.
                    diskCache[by * res + bx] = 0x00000000; // transparent
                    continue;
                }

                // atan2 returns -π to π, so dividing by 2π gives -0.5 to 0.5, and negative values
                // wrap into 0-1 for the hue; with screen y growing downward, hue increases
                // clockwise.
                float angle = (float) (Math.atan2(dy, dx) / (2 * Math.PI));
                if (angle < 0) angle += 1f;

                // Saturation grows linearly from 0 at the center block to 1 at the rim.
                float sat = dist / radiusInBlocks;
                diskCache[by * res + bx] = 0xFF000000 | (Color.HSBtoRGB(angle, sat, brightness) & 0x00FFFFFF);
            }
        }
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float delta) {
        int centerX = getX() + radius;
        int centerY = getY() + radius;

        // Draw cached disk texture
        ensureDiskCache();
        int res = diskCacheRes;
        // Offsets the grid by half its size in blocks, so the center block starts at the disk
        // center.
        int startX = centerX - (res / 2) * BLOCK_SIZE;
        int startY = centerY - (res / 2) * BLOCK_SIZE;

        for (int by = 0; by < res; by++) {
            for (int bx = 0; bx < res; bx++) {
                int color = diskCache[by * res + bx];
                if (color == 0) continue; // skip outside disk
                int px = startX + bx * BLOCK_SIZE;
                int py = startY + by * BLOCK_SIZE;
                gfx.fill(px, py, px + BLOCK_SIZE, py + BLOCK_SIZE, color);
            }
        }

        // Selected color indicator
        double selAngle = hue * 2 * Math.PI;
        double selDist = saturation * radius;
        int selX = centerX + (int) (Math.cos(selAngle) * selDist);
        int selY = centerY + (int) (Math.sin(selAngle) * selDist);

        // A 3-pixel-thick black cross is drawn first, and a 1-pixel white cross on top of it keeps
        // the marker visible on both light and dark colors.
        gfx.fill(selX - 4, selY - 1, selX + 5, selY + 2, 0xFF000000);
        gfx.fill(selX - 1, selY - 4, selX + 2, selY + 5, 0xFF000000);
        gfx.fill(selX - 3, selY, selX + 4, selY + 1, 0xFFFFFFFF);
        gfx.fill(selX, selY - 3, selX + 1, selY + 4, 0xFFFFFFFF);

        // --- Brightness bar ---
        int barX = getX();
        int barY = getY() + radius * 2 + GAP;
        int barWidth = radius * 2;

        // Bar is drawn in 3-pixel wide steps
        int barSteps = barWidth / 3;
        // With barWidth 100 there are 33 steps covering 99 pixels, and step i has brightness i /
        // 32, so the last step is full brightness.
        for (int i = 0; i < barSteps; i++) {
            float bri = (float) i / (barSteps - 1);
            int rgb = Color.HSBtoRGB(hue, saturation, bri);
            int bpx = barX + i * 3;
            gfx.fill(bpx, barY, bpx + 3, barY + BRIGHTNESS_BAR_HEIGHT, 0xFF000000 | rgb);
        }

        // Brightness indicator
        int briX = barX + (int) (brightness * (barWidth - 1));
        gfx.fill(briX - 1, barY - 1, briX + 2, barY + BRIGHTNESS_BAR_HEIGHT + 1, 0xFFFFFFFF);
        gfx.fill(briX, barY, briX + 1, barY + BRIGHTNESS_BAR_HEIGHT, 0xFF000000);

        // Color preview swatch
        int previewSize = 16;
        int previewX = getX() + radius * 2 + 4;
        int previewY = getY() + radius - previewSize / 2;
        int currentRgb = Color.HSBtoRGB(hue, saturation, brightness);
        gfx.fill(previewX, previewY, previewX + previewSize, previewY + previewSize, 0xFF000000 | currentRgb);
        gfx.fill(previewX - 1, previewY - 1, previewX + previewSize + 1, previewY, 0xFF333333);
        gfx.fill(previewX - 1, previewY + previewSize, previewX + previewSize + 1, previewY + previewSize + 1, 0xFF333333);
        gfx.fill(previewX - 1, previewY, previewX, previewY + previewSize, 0xFF333333);
        gfx.fill(previewX + previewSize, previewY, previewX + previewSize + 1, previewY + previewSize, 0xFF333333);
    }

    // ===============================
    // INTERACTION
    // ===============================

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button (0) starts a drag, and other buttons are reported as not handled.
        if (event.buttonInfo().button() != 0) return false;

        double mouseX = event.x();
        double mouseY = event.y();

        int centerX = getX() + radius;
        int centerY = getY() + radius;
        double dx = mouseX - centerX;
        double dy = mouseY - centerY;
        double dist = Math.sqrt(dx * dx + dy * dy);

        // The disk test comes first and uses the pixel radius, not the block grid.
        if (dist <= radius) {
            draggingWheel = true;
            updateFromWheel(mouseX, mouseY);
            return true;
        }

        int barX = getX();
        int barY = getY() + radius * 2 + GAP;
        int barWidth = radius * 2;
        // Edges count as inside, so a click on the bar's last pixel column or bottom row still
        // starts a brightness drag.
        if (mouseX >= barX && mouseX <= barX + barWidth && mouseY >= barY && mouseY <= barY + BRIGHTNESS_BAR_HEIGHT) {
            draggingBrightness = true;
            updateFromBrightnessBar(mouseX);
            return true;
        }

        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        double mouseX = event.x();
        double mouseY = event.y();

        // A drag keeps updating after the pointer leaves the control, because the flags stay set
        // until the left button is released.
        if (draggingWheel) {
            updateFromWheel(mouseX, mouseY);
            return true;
        }
        if (draggingBrightness) {
            updateFromBrightnessBar(mouseX);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Clears both flags so that later drags without a new click on the control do nothing.
        if (event.buttonInfo().button() == 0) {
            draggingWheel = false;
            draggingBrightness = false;
        }
        return super.mouseReleased(event);
    }

    private void updateFromWheel(double mouseX, double mouseY) {
        int centerX = getX() + radius;
        int centerY = getY() + radius;
        double dx = mouseX - centerX;
        double dy = mouseY - centerY;
        double dist = Math.sqrt(dx * dx + dy * dy);

        float angle = (float) (Math.atan2(dy, dx) / (2 * Math.PI));
        if (angle < 0) angle += 1f;
        hue = angle;
        // Clamping means a drag outside the rim keeps full saturation while the hue still follows
        // the angle, so 2·radius from the center gives 1, not 2.
        saturation = Math.min(1f, (float) (dist / radius));
        notifyChange();
    }

    private void updateFromBrightnessBar(double mouseX) {
        int barX = getX();
        int barWidth = radius * 2;
        // With barX 10 and barWidth 100, mouse x 59.5 gives 49.5 / 99 = 0.5, and points past
        // either end clamp to 0 or 1.
        float newBrightness = Math.max(0f, Math.min(1f, (float) (mouseX - barX) / (barWidth - 1)));
        if (newBrightness != brightness) {
            brightness = newBrightness;
            // The disk colors depend on brightness, so the next render rebuilds the grid.
            cachedBrightness = -1f; // invalidate disk cache
        }
        // The callback runs even when brightness did not change, for example when dragging past
        // the end of the bar.
        notifyChange();
    }

    private void notifyChange() {
        onChange.accept(getColorRGB());
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
        // The widget message is Component.empty(), so the default button narration gets no label
        // text from it.
        defaultButtonNarrationText(narration);
    }
}
