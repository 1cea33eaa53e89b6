// Stand-in for Minecraft's GuiGraphicsExtractor: the game is not on Maven Central. Instead of
// drawing, it records each fill and text in screen coordinates, after the pose's translate and scale.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final List<String> lines = new ArrayList<>();
    private final int width;
    private final int height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    private Vector2f onScreen(int x, int y) {
        return pose.transformPosition(new Vector2f(x, y));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Vector2f a = onScreen(x1, y1);
        Vector2f b = onScreen(x2, y2);
        // Corners are recorded as passed. Minecraft's fill swaps them so that the first corner is
        // the smaller.
        lines.add(String.format(Locale.ROOT, "fill %d,%d,%d,%d #%08X",
                Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), color));
    }

    public void text(Font font, Component text, int x, int y, int color) {
        Vector2f at = onScreen(x, y);
        lines.add(String.format(Locale.ROOT, "text %d,%d x%.2f \"%s\"",
                Math.round(at.x), Math.round(at.y), pose.m00(), text.getString()));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }
}
