/*
 * Draws a flat button as a border colour with a background inset one pixel inside it, then either
 * a centred label or, for an empty label, a full accent fill. It runs OnPress on a left click
 * inside its bounds, and setStyle can change its colours after creation.
 */
package com.eltavia.fancyhitboxpractice.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * A flat button in the screen's slate palette. An optional accent color fills the whole face of an
 * unlabelled button (the preset swatches) or a small square before the label (the tabs).
 */
public class FancyButton extends AbstractWidget {

    /**
     * Each constant holds background, border and label colours as packed ARGB ints, all fully
     * opaque.
     */
    public enum Style {
        DEFAULT(0xFF1E293B, 0xFF334155, 0xFFE2E8F0),
        PRIMARY(0xFF0369A1, 0xFF38BDF8, 0xFFFFFFFF),
        DANGER(0xFF7F1D1D, 0xFFEF4444, 0xFFFEE2E2),
        TAB_ACTIVE(0xFF334155, 0xFF38BDF8, 0xFFFFFFFF),
        TAB_INACTIVE(0xFF0F172A, 0xFF1E293B, 0xFF94A3B8);

        final int background;
        final int border;
        final int text;

        Style(int background, int border, int text) {
            this.background = background;
            this.border = border;
            this.text = text;
        }
    }

    public interface OnPress {
        void onPress(FancyButton button);
    }

    private final Component label;
    private final OnPress onPress;
    private Style style;
    /** Zero means no accent. */
    private int colorAccent = 0;

    private FancyButton(int x, int y, int w, int h, Component label, Style style, OnPress onPress) {
        super(x, y, w, h, label);
        this.label = label;
        this.style = style;
        this.onPress = onPress;
    }

    public static FancyButton create(int x, int y, int w, int h, Component label, Style style, OnPress onPress) {
        return new FancyButton(x, y, w, h, label, style, onPress);
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * An argb of 0 is read as no accent, so fully transparent black cannot serve as an accent.
     */
    public void setColorAccent(int argb) {
        this.colorAccent = argb;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float delta) {
        int x = getX();
        int y = getY();
        // The inset second fill leaves a one-pixel frame: a 20 by 20 button at 0,0 gets border
        // over 0..20 and background over 1..19.
        gfx.fill(x, y, x + width, y + height, style.border);
        gfx.fill(x + 1, y + 1, x + width - 1, y + height - 1, style.background);

        String text = label.getString();
        if (text.isEmpty()) {
            if (colorAccent != 0) gfx.fill(x + 1, y + 1, x + width - 1, y + height - 1, colorAccent);
            return;
        }
        var font = Minecraft.getInstance().font;
        // Centres the label: a 100-wide button with text 40 wide starts it 30 pixels in, and text
        // wider than the button starts left of x.
        int textX = x + (width - font.width(text)) / 2;
        // Takes the text line as 10 pixels tall, so a 20-high button starts its text 5 pixels
        // down.
        int textY = y + (height - 10) / 2;
        // The label's two leading spaces leave room for the accent square.
        if (colorAccent != 0) gfx.fill(textX, textY + 2, textX + 5, textY + 7, colorAccent);
        gfx.text(font, label, textX, textY, style.text);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Other buttons and clicks outside return false, letting the screen offer the event to the
        // next widget.
        if (event.buttonInfo().button() != 0 || !isMouseOver(event.x(), event.y())) return false;
        onPress.onPress(this);
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
        defaultButtonNarrationText(narration);
    }
}
