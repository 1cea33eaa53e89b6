// Stand-in for Minecraft's Style: the game is not on Maven Central.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(int color, boolean bold) {
    public static final Style EMPTY = new Style(-1, false);

    public Style withColor(int color) {
        return new Style(color, bold);
    }

    public Style withColor(ChatFormatting formatting) {
        return withColor(formatting.color);
    }

    public Style withBold(boolean bold) {
        return new Style(color, bold);
    }
}
