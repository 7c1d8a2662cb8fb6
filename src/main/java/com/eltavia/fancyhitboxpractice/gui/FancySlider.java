/*
 * Keeps a float clamped to min..max, draws it as a track, a translucent filled part and a handle,
 * and turns a left press and later drags into values for setValue. The drag follows the mouse even
 * outside the bounds, since the screen sends drags to the pressed widget, until a left release
 * ends it.
 */
package com.eltavia.fancyhitboxpractice.gui;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * A horizontal slider from min to max showing "Label: value". A left press or drag sets the value
 * from the mouse x across the widget's width.
 */
public class FancySlider extends AbstractWidget {

    /**
     * Used by both the drawing and the mouse mapping, so the handle's centre sits under the
     * cursor.
     */
    private static final int HANDLE_WIDTH = 6;

    private final String label;
    private final float min;
    private final float max;
    private final Consumer<Float> onChange;
    private final Function<Float, String> format;
    /**
     * The constructor stores the start value as given, without clamping it or calling onChange.
     */
    private float value;
    private boolean dragging = false;

    public FancySlider(int x, int y, int w, int h, String label, float min, float max, float value,
                       Consumer<Float> onChange, Function<Float, String> format) {
        super(x, y, w, h, Component.literal(label));
        this.label = label;
        this.min = min;
        this.max = max;
        this.value = value;
        this.onChange = onChange;
        this.format = format;
    }

    /** Clamps the value to min..max and reports it. */
    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
        // Runs on each press and drag step, even when the clamped value did not change.
        onChange.accept(this.value);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float delta) {
        int x = getX();
        int y = getY();
        gfx.fill(x, y, x + width, y + height, 0xFF334155);
        gfx.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF1E293B);

        // The handle stays inside the widget; its centre marks the value, as in setValueFromMouse.
        int handleX = x + Math.round((value - min) / (max - min) * (width - HANDLE_WIDTH));
        // For min 0, max 5, value 2.5 and width 206 the handle starts 100 pixels in, and this fill
        // covers the track left of it.
        gfx.fill(x + 1, y + 1, handleX, y + height - 1, 0x5538BDF8);
        gfx.fill(handleX, y, handleX + HANDLE_WIDTH, y + height, 0xFF38BDF8);

        var font = Minecraft.getInstance().font;
        Component text = Component.literal(label + ": " + format.apply(value));
        gfx.text(font, text, x + (width - font.width(text.getString())) / 2, y + (height - 10) / 2, 0xFFE2E8F0);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.buttonInfo().button() != 0 || !isMouseOver(event.x(), event.y())) return false;
        dragging = true;
        setValueFromMouse(event.x());
        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        if (!dragging) return false;
        setValueFromMouse(event.x());
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Only a left release ends the drag.
        if (event.buttonInfo().button() == 0) dragging = false;
        return super.mouseReleased(event);
    }

    private void setValueFromMouse(double mouseX) {
        // With the widget at x 0 and 206 wide, mouse x 3 gives fraction 0, 103 gives 0.5 and 203
        // gives 1; points past either end give fractions outside 0..1, which setValue clamps.
        float fraction = (float) ((mouseX - getX() - HANDLE_WIDTH / 2.0) / (width - HANDLE_WIDTH));
        setValue(min + fraction * (max - min));
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
        defaultButtonNarrationText(narration);
    }
}
