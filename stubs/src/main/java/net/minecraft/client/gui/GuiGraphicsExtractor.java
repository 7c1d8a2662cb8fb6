// Stand-in for Minecraft 26.1's GUI graphics: draws straight into a java.awt.Graphics2D.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {

    private final Graphics2D graphics;

    public GuiGraphicsExtractor(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void text(Font font, Component text, int x, int y, int argb) {
        graphics.setFont(font.awtFont);
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text.getString(), x, y + graphics.getFontMetrics().getAscent());
    }
}
