/*
 * Draws the in-game panel from a saved config and a six-row sidebar, then compares the recorded
 * fill and text lines. The saved file sets place 10,20 and scale 5.0. The test then resets the
 * shared config in memory, without saving, and the next frame uses the automatic place.
 */
package com.jalrotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

class PanelTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void startAndJoin() throws Exception {
        FabricLoader.gameDir = gameDir;
        Files.createDirectories(gameDir.resolve("config"));
        // The file has no enabled key, so Gson leaves that field at its default of true.
        Files.writeString(gameDir.resolve("config/jalrotix.json"), "{\"xPos\": 10, \"yPos\": 20, \"scale\": 5.0}");
        Main.start();
        Main.execute("join localhost:25565");
        Main.execute("latency 42");
        Main.execute("sidebar 6 DONUTSMP");
        Main.execute("sidebar 5 $ Money 1,234");
        Main.execute("sidebar 4 ★ Shards 12");
        Main.execute("sidebar 3 🗡 Kills 45");
        Main.execute("sidebar 2 ☠ Deaths 12");
        Main.execute("sidebar 1 ⌚ Playtime 4d 20h 29m");
    }

    @Test
    void savedPlaceAndScaleHeldToThreeAreUsedThenAutoPlaceAtRightEdge() {
        // The saved place and scale, 5.0 held to 3.0.
        List<String> saved = Main.execute("frame");
        // At scale 1 the header band is 132 by 11; three times that is 396 by 33, so starting at
        // 10,20 it ends at 406,53, which shows 5.0 was held to 3.0.
        assertEquals("fill 10,20,406,53 #80000000", saved.get(0));
        assertTrue(saved.contains("text 19,245 x3.00 \"Ping: 42ms\""), saved::toString);

        JalroTixConfig cfg = JalroTixConfig.get();
        cfg.xPos = -1;
        cfg.yPos = -1;
        cfg.scale = 1.0f;
        // At scale 1 the 132-wide panel ends at x 478, and its 85-pixel height sits at y 92, which
        // is (270 - 85) / 2 rounded down; rows follow 9 px apart from 104.
        assertEquals(List.of(
                "fill 346,92,478,103 #80000000",
                "fill 346,103,478,177 #60000000",
                "text 385,94 x1.00 \"Donut SMP\"",
                "text 349,104 x1.00 \"\"",
                "text 349,113 x1.00 \"$ Money 1,234\"",
                "text 349,122 x1.00 \"★ Shards 12\"",
                "text 349,131 x1.00 \"🗡 Kills 45\"",
                "text 349,140 x1.00 \"☠ Deaths 12\"",
                "text 349,149 x1.00 \"⌚ Playtime 4d 20h 29m\"",
                "text 349,158 x1.00 \"\"",
                "text 349,167 x1.00 \"Ping: 42ms\""), Main.execute("frame"));
    }
}
