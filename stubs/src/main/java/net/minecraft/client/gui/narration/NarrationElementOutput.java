// Stand-in for Minecraft 26.1's narration output; the stand-in game has no narrator.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
