// Stand-in for Minecraft 26.1's ARGB colour helpers.
package net.minecraft.util;

public final class ARGB {

    private ARGB() {
    }

    /** Packs 0-1 channels into an ARGB int, each channel floored to 0-255. */
    public static int colorFromFloat(float alpha, float red, float green, float blue) {
        return channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
    }

    private static int channel(float value) {
        return (int) Math.floor(value * 255.0F);
    }
}
