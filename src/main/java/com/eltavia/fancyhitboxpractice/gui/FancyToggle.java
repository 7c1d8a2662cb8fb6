/*
 * Holds a boolean shown as a coloured frame with ON or OFF text; a left click inside flips it and
 * reports the new value to onChange, while setState changes it without calling onChange.
 */
package com.eltavia.fancyhitboxpractice.gui;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * An on/off switch showing its label and ON or OFF; a left click flips it.
 */
public class FancyToggle extends AbstractWidget {

    private final String label;
    private final Consumer<Boolean> onChange;
    private boolean state;

    public FancyToggle(int x, int y, int w, int h, String label, boolean state, Consumer<Boolean> onChange) {
        super(x, y, w, h, Component.literal(label));
        this.label = label;
        this.state = state;
        this.onChange = onChange;
    }

    /** Sets the shown state without reporting it. */
    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float delta) {
        int x = getX();
        int y = getY();
        // The frame is blue when on and grey when off; the inner fill leaves one pixel of it
        // showing.
        gfx.fill(x, y, x + width, y + height, state ? 0xFF38BDF8 : 0xFF334155);
        gfx.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF1E293B);

        var font = Minecraft.getInstance().font;
        int textY = y + (height - 10) / 2;
        gfx.text(font, Component.literal(label), x + 6, textY, 0xFF94A3B8);
        String stateText = state ? "ON" : "OFF";
        // Right-aligns the state 6 pixels from the edge: in a 100-wide toggle, text 14 wide starts
        // 80 pixels in.
        gfx.text(font, Component.literal(stateText), x + width - 6 - font.width(stateText), textY,
            state ? 0xFF38BDF8 : 0xFFEF4444);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Non-left clicks and clicks outside return false to the screen.
        if (event.buttonInfo().button() != 0 || !isMouseOver(event.x(), event.y())) return false;
        // Flips before reporting, so onChange receives the new state.
        state = !state;
        onChange.accept(state);
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
        defaultButtonNarrationText(narration);
    }
}
