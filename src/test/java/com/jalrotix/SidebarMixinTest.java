/*
 * Checks the mod's head handler on Gui's sidebar method. Called directly while no sidebar
 * objective exists, it lets the vanilla body run. In a frame with rows it hides the vanilla rows
 * and draws the panel, and with the config disabled the frame holds the vanilla rows only.
 */
package com.jalrotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;

class SidebarMixinTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void startAndJoin() {
        FabricLoader.gameDir = gameDir;
        Main.start();
        Main.execute("join localhost:25565");
        Main.execute("latency 30");
    }

    @Test
    void vanillaSidebarIsSkippedOnlyWhenEnabledWithASidebarObjective() {
        // No objective: the handler leaves vanilla alone.
        List<FabricLoader.Injection> handlers =
                FabricLoader.getInstance().headInjections(Gui.class, "extractScoreboardSidebar");
        // Exactly one handler is found, from the client mixins listed in the mod's
        // fabric.mod.json.
        assertEquals(1, handlers.size());
        CallbackInfo ci = new CallbackInfo("extractScoreboardSidebar", true);
        handlers.get(0).call(new GuiGraphicsExtractor(480, 270), DeltaTracker.ZERO, ci);
        assertFalse(ci.isCancelled());

        Main.execute("sidebar 2 Money 5");
        Main.execute("sidebar 1 Kills 7");
        // The Gui here right-aligns rows 3 px from the 480 edge: Money 5 is 42 wide, so x is 435,
        // and two 9-px rows centred in 270 start at 126.
        List<String> vanilla = List.of("text 435,126 x1.00 \"Money 5\"", "text 435,135 x1.00 \"Kills 7\"");
        List<String> enabled = Main.execute("frame");
        assertFalse(enabled.contains(vanilla.get(0)));
        assertTrue(enabled.stream().anyMatch(line -> line.endsWith("\"$ Money 5\"")));

        // Disabled: the vanilla rows and no panel.
        JalroTixConfig.get().enabled = false;
        // An exact match means the panel's HUD element adds no lines while disabled.
        assertEquals(vanilla, Main.execute("frame"));
    }
}
