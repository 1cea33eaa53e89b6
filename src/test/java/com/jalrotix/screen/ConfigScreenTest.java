/*
 * Drives the mod's config screen with simulated clicks. The toggle flips enabled, saves at once
 * and relabels itself. Done and Escape return to the exact parent screen, and the position button
 * opens a screen whose Escape goes back one level.
 */
package com.jalrotix.screen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jalrotix.JalroTixConfig;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

class ConfigScreenTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() {
        FabricLoader.gameDir = gameDir;
        Main.start();
    }

    @Test
    void toggleSavesAndRelabelsAndDoneOrEscapeReturnToTheModList() throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        // An anonymous subclass stands for the mod list, so assertSame can prove the parent object
        // is restored, not rebuilt.
        Screen modList = new Screen(Component.literal("Mods")) {};
        minecraft.setScreen(modList);
        Main.execute("modmenu");
        assertTrue(minecraft.screen instanceof JalroTixConfigScreen);

        Main.execute("click 240 70");
        assertFalse(JalroTixConfig.get().enabled);
        // Pretty printing writes a space after the colon, and this substring depends on it.
        assertTrue(Files.readString(gameDir.resolve("config/jalrotix.json")).contains("\"enabled\": false"));
        assertTrue(Main.execute("frame").contains("text 174,66 x1.00 \"§c● §rMod Enabled: Off\""));

        Main.execute("click 240 250");
        assertSame(modList, minecraft.screen);

        Main.execute("modmenu");
        Main.execute("click 240 98");
        assertTrue(minecraft.screen instanceof JalroTixPositionScreen);
        Main.execute("esc");
        assertTrue(minecraft.screen instanceof JalroTixConfigScreen);
        Main.execute("esc");
        assertSame(modList, minecraft.screen);
    }
}
