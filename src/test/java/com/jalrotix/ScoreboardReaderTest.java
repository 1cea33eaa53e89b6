/*
 * Feeds sidebar rows in through the client's Main and checks the five values ScoreboardReader
 * picks out. Rows can be named by a word or an icon, found by position when unlabelled, or carry
 * their text in a team's prefix and suffix.
 */
package com.jalrotix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

class ScoreboardReaderTest {
    @BeforeEach
    void join() {
        Main.execute("join localhost:25565");
        Main.execute("latency 20");
    }

    private static void sidebar(String... rows) {
        // The first row gets the highest score, so rows are given top to bottom as the sidebar
        // shows them; three rows get scores 3, 2 and 1.
        for (int i = 0; i < rows.length; i++) Main.execute("sidebar " + (rows.length - i) + " " + rows[i]);
    }

    private static void assertRead(String money, String shards, String kills, String deaths, String playtime) {
        ScoreboardData data = ScoreboardReader.read(Minecraft.getInstance());
        assertEquals(String.join("|", money, shards, kills, deaths, playtime),
                String.join("|", data.money, data.shards, data.kills, data.deaths, data.playtime));
    }

    @Test
    void labelsAndIconsPickTheirRowsAndTheHigherRowWins() {
        sidebar("⌚2d 3h", "§aBalance: §f$5.1M", "Gems 40", "⚔ 7", "💀 3", "Kills 99", "Playtime: 5 hours");
        // Kills 99 and Playtime: 5 hours lose to the ⚔ 7 and ⌚2d 3h rows above them, and the §
        // colour codes are stripped from $5.1M.
        assertRead("$5.1M", "40", "7", "3", "2d 3h");
    }

    @Test
    void positionalFallbackSkipsTitleAndSeparatorRows() {
        sidebar("DONUTSMP", "----------", "1,234", "12", "Kills 45", "§7 ", "9", "4d20h 3m");
        // DONUTSMP, the dash row and the §7 blank row are not counted as values, and the labelled
        // Kills 45 row still gives kills.
        assertRead("1,234", "12", "45", "9", "3m");
    }

    @Test
    void teamPrefixAndSuffixCarryTheVisibleText() {
        Scoreboard scoreboard = Minecraft.getInstance().level.getScoreboard();
        PlayerTeam team = scoreboard.addPlayerTeam("row");
        team.setPlayerPrefix(Component.literal("§6★ Shards "));
        team.setPlayerSuffix(Component.literal("§e17"));
        scoreboard.addPlayerToTeam("§1", team);
        sidebar("$ 100", "§1", "🗡 1", "☠ 2", "⌚ Playtime 1d 20h 29m");
        assertRead("100", "17", "1", "2", "1d 20h 29m");
    }
}
