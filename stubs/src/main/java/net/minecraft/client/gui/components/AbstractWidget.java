// Stand-in for Minecraft 26.1's widget base: a rectangle on the screen that may take the mouse.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    /**
     * Fixed here; the game's widget can be moved with setX and setY.
     */
    private final int x;
    private final int y;
    protected int width;
    protected int height;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Ignores the active and visible flags, which the game's widget checks first.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float delta) {
        extractWidgetRenderState(gfx, mouseX, mouseY, delta);
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float delta);

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    protected abstract void updateWidgetNarration(NarrationElementOutput narration);

    /** The stand-in game has no narrator, so the message goes nowhere. */
    protected void defaultButtonNarrationText(NarrationElementOutput narration) {
    }
}
