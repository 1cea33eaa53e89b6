// Stand-in for Minecraft's in-game HUD: the game is not on Maven Central. It draws the vanilla
// sidebar, then the HUD elements registered with Fabric API. At the head of the sidebar it does
// Mixin's part: the @Inject handlers aimed at it run first, and a cancel skips the vanilla body.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerScoreEntry;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public class Gui {
    private List<FabricLoader.Injection> sidebarInjections;

    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (Minecraft.getInstance().level != null) extractScoreboardSidebar(graphics, deltaTracker);
        for (HudElement element : HudElementRegistry.elements()) element.extractRenderState(graphics, deltaTracker);
    }

    private void extractScoreboardSidebar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (sidebarInjections == null) {
            sidebarInjections = FabricLoader.getInstance().headInjections(Gui.class, "extractScoreboardSidebar");
        }
        CallbackInfo ci = new CallbackInfo("extractScoreboardSidebar", true);
        for (FabricLoader.Injection injection : sidebarInjections) {
            injection.call(graphics, deltaTracker, ci);
            if (ci.isCancelled()) return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        Scoreboard scoreboard = minecraft.level.getScoreboard();
        Objective objective = scoreboard.getDisplayObjective(DisplaySlot.SIDEBAR);
        if (objective == null) return;
        List<PlayerScoreEntry> rows = new ArrayList<>(scoreboard.listPlayerScores(objective));
        rows.sort(Comparator.comparingInt(PlayerScoreEntry::value).reversed());
        // Minecraft's sidebar draws a title, background and score numbers and shows at most 15
        // rows. This stub draws only the row names, right-aligned and centred as a block, with no
        // limit.
        int y = (graphics.guiHeight() - rows.size() * minecraft.font.lineHeight) / 2;
        for (PlayerScoreEntry row : rows) {
            PlayerTeam team = scoreboard.getPlayersTeam(row.owner());
            Component name = team == null ? row.ownerName() : PlayerTeam.formatNameForTeam(team, row.ownerName());
            graphics.text(minecraft.font, name, graphics.guiWidth() - minecraft.font.width(name) - 3, y, 0xFFFFFFFF);
            y += minecraft.font.lineHeight;
        }
    }
}
