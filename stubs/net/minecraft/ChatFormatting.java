// Stand-in for Minecraft's ChatFormatting: the game is not on Maven Central.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only WHITE is defined here; Minecraft defines every formatting code.
     */
    WHITE(0xFFFFFF);

    public final int color;

    ChatFormatting(int color) {
        this.color = color;
    }
}
