/*
 * Drags the preview on the position screen and checks the saved place and scale. Before each test
 * the screen is reset to the automatic place, and the renderer's last drawn bounds are kept as l,
 * t, r, b. Dragging the body moves the panel, a corner rescales with the opposite corner fixed,
 * and an edge rescales along its own axis; scale stays between 0.5 and 3.0.
 */
package com.jalrotix.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jalrotix.JalroTixConfig;
import com.jalrotix.ScoreboardRenderer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

class PositionScreenTest {
    @TempDir
    static Path gameDir;

    // The preview's bounds at the automatic place and scale 1.
    private int l, t, r, b;

    @BeforeAll
    static void start() {
        FabricLoader.gameDir = gameDir;
        Main.start();
        Main.execute("join localhost:25565");
        Main.execute("latency 42");
    }

    @BeforeEach
    void openAtAutoPlace() {
        Main.execute("modmenu");
        Main.execute("click 240 98");
        // The button at 60,250 resets the place to automatic and the scale to 1, as the last test
        // shows, so each test starts from the same bounds.
        Main.execute("click 60 250");
        assertTrue(Main.execute("frame").contains("text 367,113 x1.00 \"$ Money 2.23B\""));
        l = ScoreboardRenderer.lastLeft;
        t = ScoreboardRenderer.lastTop;
        r = ScoreboardRenderer.lastRight;
        b = ScoreboardRenderer.lastBottom;
    }

    private static void drag(int x1, int y1, int x2, int y2) {
        Main.execute("drag " + x1 + " " + y1 + " " + x2 + " " + y2);
    }

    private static void assertConfig(int x, int y, float scale) {
        JalroTixConfig cfg = JalroTixConfig.get();
        // Comparing one joined string shows all three values when the check fails.
        assertEquals(x + "," + y + " x" + scale, cfg.xPos + "," + cfg.yPos + " x" + cfg.scale);
    }

    @Test
    void bodyDragMovesAndIsClampedToTheScreenAndReleaseSaves() {
        drag(l + 20, t + 20, l - 100, t - 40);
        // The grab point moved by -120,-60, so the top-left corner moves by the same amount.
        assertConfig(l - 120, t - 60, 1.0f);
        JalroTixConfig.load();
        assertConfig(l - 120, t - 60, 1.0f);

        Main.execute("frame");
        drag(l - 100, t - 40, 900, -500);
        assertConfig(460, 0, 1.0f);
    }

    @Test
    void cornerDragRescalesWithTheOppositeCornerHeld() {
        int w = r - l, h = b - t;
        drag(l, t, r - 2 * w, b - 2 * h);
        // Doubling width and height about the fixed bottom-right corner gives scale 2, with the
        // new top-left corner saved as the place.
        assertConfig(r - 2 * w, b - 2 * h, 2.0f);
        Main.execute("frame");
        assertEquals(r + "," + b, ScoreboardRenderer.lastRight + "," + ScoreboardRenderer.lastBottom);

        // Past the anchor the scale stops at 0.5; far out, at 3.0.
        drag(ScoreboardRenderer.lastLeft, ScoreboardRenderer.lastTop, r + 50, b + 50);
        assertEquals(0.5f, JalroTixConfig.get().scale);
        Main.execute("frame");
        drag(ScoreboardRenderer.lastLeft, ScoreboardRenderer.lastTop, -2000, -2000);
        assertEquals(3.0f, JalroTixConfig.get().scale);
    }

    @Test
    void edgeDragRescalesOnItsOwnAxisAndResetGoesBackToAuto() {
        int w = r - l, h = b - t;
        drag(l + w / 2, b, l + w / 2 - 80, b + h);
        assertConfig(l, t, 2.0f);

        // The left edge, with the right edge held: 2.5 times the width from it.
        Main.execute("frame");
        // Grabbing 3 px left of the edge still counts as the edge. The vertical part of the drag
        // is ignored, so y stays t.
        drag(l - 3, t + 30, l + 2 * w - 5 * w / 2, t + 60);
        assertConfig(l + 2 * w - 5 * w / 2, t, 2.5f);

        Main.execute("click 60 250");
        assertConfig(-1, -1, 1.0f);
    }
}
