// Stand-in for Minecraft's Font: the game is not on Maven Central. Every character is 6 px wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(Component text) {
        String s = text.getString();
        // Each code point is a fixed 6 px here, whereas Minecraft measures each glyph.
        return 6 * s.codePointCount(0, s.length());
    }
}
