// Stand-in for the game's colour helpers.
package net.minecraft.util;

public final class ARGB {
    private ARGB() {
    }

    public static int white(float alpha) {
        return Math.round(alpha * 255) << 24 | 0xFFFFFF;
    }
}
