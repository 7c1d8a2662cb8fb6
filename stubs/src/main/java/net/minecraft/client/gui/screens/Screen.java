// Stand-in for Minecraft 26.1's screen: holds widgets, draws them in order and routes the mouse to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {

    protected Minecraft minecraft;
    protected Font font;
    protected int width;
    protected int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    /** The widget that took the last press; it gets the drags and the release. */
    private AbstractWidget focused;

    protected Screen(Component title) {
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float delta) {
        for (AbstractWidget widget : widgets) {
            widget.extractRenderState(gfx, mouseX, mouseY, delta);
        }
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        focused = null;
        for (AbstractWidget widget : widgets) {
            if (widget.mouseClicked(event, doubleClick)) {
                focused = widget;
                return true;
            }
        }
        return false;
    }

    /**
     * Passes drags of any button; the game's screen passes only left-button drags while dragging.
     */
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        return focused != null && focused.mouseDragged(event, deltaX, deltaY);
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        AbstractWidget widget = focused;
        focused = null;
        return widget != null && widget.mouseReleased(event);
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }
}
