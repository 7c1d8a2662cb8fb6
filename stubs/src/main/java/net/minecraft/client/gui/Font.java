// Stand-in for Minecraft 26.1's font: a java.awt font, used both to measure and to draw text.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

public class Font {

    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 10);

    public int width(String text) {
        return (int) Math.ceil(awtFont.getStringBounds(text, new FontRenderContext(null, false, false)).getWidth());
    }
}
