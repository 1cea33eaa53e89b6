/*
 * Checks the shared config's round trip through its file in a temporary game folder: defaults when
 * the file is missing, the saved values after save and load, and defaults again once the file
 * holds broken JSON.
 */
package com.jalrotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;

class JalroTixConfigTest {
    @TempDir
    Path gameDir;

    private static void assertConfig(boolean enabled, int x, int y, float scale) {
        JalroTixConfig cfg = JalroTixConfig.get();
        assertEquals(enabled, cfg.enabled);
        assertEquals(x, cfg.xPos);
        assertEquals(y, cfg.yPos);
        assertEquals(scale, cfg.scale);
    }

    @Test
    void savedValuesSurviveAReloadAndAMissingOrBrokenFileGivesDefaults() throws Exception {
        // Pointing the loader's game folder at the empty temp folder means the first load finds no
        // file.
        FabricLoader.gameDir = gameDir;
        JalroTixConfig.load();
        assertConfig(true, -1, -1, 1.0f);

        JalroTixConfig cfg = JalroTixConfig.get();
        cfg.enabled = false;
        cfg.xPos = 12;
        cfg.yPos = 34;
        cfg.scale = 2.5f;
        cfg.save();
        Path file = gameDir.resolve("config/jalrotix.json");
        assertTrue(Files.exists(file));
        JalroTixConfig.load();
        assertConfig(false, 12, 34, 2.5f);

        // The parse error is caught inside load, so the values saved above are replaced by
        // defaults, not kept.
        Files.writeString(file, "{ not json");
        JalroTixConfig.load();
        assertConfig(true, -1, -1, 1.0f);
    }
}
