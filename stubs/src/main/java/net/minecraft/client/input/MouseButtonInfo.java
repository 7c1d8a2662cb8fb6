// Stand-in for Minecraft 26.1's mouse button info: 0 is the left button, 1 the right.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}
