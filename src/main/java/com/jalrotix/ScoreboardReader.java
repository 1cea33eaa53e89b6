package com.jalrotix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerScoreEntry;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public final class ScoreboardReader {
    private ScoreboardReader() {}

    public static ScoreboardData read(Minecraft client) {
        ScoreboardData data = new ScoreboardData();
        if (client == null || client.level == null) return data;
        Scoreboard scoreboard = client.level.getScoreboard();
        Objective objective = scoreboard.getDisplayObjective(DisplaySlot.SIDEBAR);
        if (objective == null) {
            data.ping = String.valueOf(currentPing(client));
            return data;
        }

        List<PlayerScoreEntry> entries = new ArrayList<>(scoreboard.listPlayerScores(objective));
        // Highest score first, so the list follows the sidebar's top-to-bottom order that the
        // positional fallback relies on.
        entries.sort(Comparator.comparingInt(PlayerScoreEntry::value).reversed());

        int matched = 0;
        // Index order is fixed: 0 money, 1 shards, 2 kills, 3 deaths, 4 playtime; both passes
        // share it.
        boolean[] found = new boolean[5]; // money, shards, kills, deaths, playtime

        // Pass 1: match by labels / icons.
        for (PlayerScoreEntry entry : entries) {
            String text = plain(scoreboard, entry);
            if (text.isEmpty()) continue;
            String lower = text.toLowerCase();

            // The else-if chain lets each row fill at most one field, and the first matching row
            // in sorted order wins a field.
            if (!found[0] && matchesAny(text, lower, "$", "money", "balance", "coins", "bal")) {
                data.money = extractValue(text); found[0] = true; matched++;
            } else if (!found[1] && matchesAny(text, lower, "★", "✮", "shard", "nirmata", "gem")) {
                data.shards = extractValue(text); found[1] = true; matched++;
            } else if (!found[2] && matchesAny(text, lower, "🗡", "⚔", "kill")) {
                data.kills = extractValue(text); found[2] = true; matched++;
            } else if (!found[3] && matchesAny(text, lower, "☠", "💀", "death")) {
                data.deaths = extractValue(text); found[3] = true; matched++;
            } else if (!found[4] && matchesAny(text, lower, "⌚", "playtime", "play time", "time played", "uptime")) {
                data.playtime = extractPlaytime(text); found[4] = true; matched++;
            }
        }

        // Pass 2: positional fallback for any field still missing.
        if (matched < 3) {
            positionFallback(scoreboard, entries, data, found);
        }
        data.ping = String.valueOf(currentPing(client));
        return data;
    }

    /**
     * Positional heuristic for DonutSMP's sidebar. Row order (with no title):
     *   1: $balance
     *   2: ★shards
     *   3: kills
     *   4: deaths
     *   5: ⌚playtime
     *
     * If the first sorted entry contains no digit, we assume it's a header
     * (title string) and skip it.
     */
    private static void positionFallback(Scoreboard scoreboard,
                                          List<PlayerScoreEntry> sorted,
                                          ScoreboardData data,
                                          boolean[] found) {
        // Collect candidate strings, skipping obvious dashes / empties.
        List<String> values = new ArrayList<>();
        for (PlayerScoreEntry e : sorted) {
            String text = plain(scoreboard, e);
            if (text.isEmpty()) continue;
            if (looksLikeSeparator(text)) continue;
            values.add(text);
        }

        int start = 0;
        // A leading row with no digit is taken as a title, so slot 0 becomes the second row.
        if (!values.isEmpty() && !hasDigit(values.get(0))) start = 1;

        String[] slots = new String[5];
        // Stops at five slots or the end of values, whichever comes first; unfilled slots stay
        // null and leave the defaults.
        for (int i = 0; i + start < values.size() && i < slots.length; i++) {
            slots[i] = values.get(i + start);
        }

        if (!found[0] && slots[0] != null) data.money    = extractValue(slots[0]);
        if (!found[1] && slots[1] != null) data.shards   = extractValue(slots[1]);
        if (!found[2] && slots[2] != null) data.kills    = extractValue(slots[2]);
        if (!found[3] && slots[3] != null) data.deaths   = extractValue(slots[3]);
        if (!found[4] && slots[4] != null) data.playtime = extractPlaytime(slots[4]);
    }

    private static boolean looksLikeSeparator(String s) {
        String t = sanitise(s);
        if (t.isEmpty()) return true;
        // Rows made only of spaces, dashes, underscores, dots or asterisks are treated as
        // separators and never become slots.
        return t.chars().allMatch(c -> c == ' ' || c == '-' || c == '_' || c == '.' || c == '*');
    }

    /**
     * Case-insensitive when the needle contains a letter; exact (icon) match
     * always tried first.
     */
    private static boolean matchesAny(String original, String lower, String... needles) {
        for (String needle : needles) {
            if (needle == null || needle.isEmpty()) continue;
            // The exact match runs for every needle, so icon needles are matched case-sensitively
            // only.
            if (original.contains(needle)) return true;     // exact for icons
            // Needles with at least one letter also match case-insensitively, so "Money" hits
            // "money"; short ones like "bal" can match inside longer words.
            if (hasLetter(needle) && lower.contains(needle.toLowerCase())) return true;
        }
        return false;
    }

    private static boolean hasLetter(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isLetter(s.charAt(i))) return true;
        }
        return false;
    }

    private static boolean hasDigit(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) return true;
        }
        return false;
    }

    private static String plain(Scoreboard scoreboard, PlayerScoreEntry entry) {
        Component base = entry.ownerName();
        // Falls back to the raw owner string when no display name is set.
        if (base == null) base = Component.literal(entry.owner() == null ? "" : entry.owner());
        Component decorated = base;
        try {
            // Team prefix and suffix are applied because the visible text often sits there, not in
            // the owner name; any failure keeps the undecorated name.
            PlayerTeam team = scoreboard.getPlayersTeam(entry.owner());
            if (team != null) decorated = PlayerTeam.formatNameForTeam(team, base);
        } catch (Exception ignored) {}
        return sanitise(decorated.getString());
    }

    private static String sanitise(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Skip legacy formatting codes (section sign plus code char).
            if (c == '§') { i++; continue; }
            int type = Character.getType(c);
            if (type == Character.CONTROL
                    || type == Character.FORMAT
                    || type == Character.SPACE_SEPARATOR
                    || type == Character.LINE_SEPARATOR
                    || type == Character.PARAGRAPH_SEPARATOR
                    || c == ' '
                    || c == '\u200B' || c == '\u200C' || c == '\u200D' || c == '\uFEFF') {
                // All invisible, control and separator characters become a plain space, so later
                // whitespace splits see normal tokens.
                sb.append(' ');
                continue;
            }
            sb.append(c);
        }
        return sb.toString().trim();
    }

    /** Numeric token preferred; falls back to the last word. */
    private static String extractValue(String text) {
        String cleaned = sanitise(text);
        if (cleaned.isEmpty()) return "0";
        String[] parts = cleaned.split("\\s+");
        // Scans from the right, so "Money 1,234" returns "1,234"; with no digit anywhere, the last
        // word is returned.
        for (int i = parts.length - 1; i >= 0; i--) {
            if (hasDigit(parts[i])) return parts[i];
        }
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!parts[i].isEmpty()) return parts[i];
        }
        return "0";
    }

    /**
     * For playtime, return the full time-like substring (e.g. "4d 20h 29m")
     * rather than just the last token.
     * Strategy: collect trailing contiguous tokens that look time-ish
     * (match digits+letter like "4d", "20h", "29m" or just digits).
     */
    private static String extractPlaytime(String text) {
        String cleaned = sanitise(text);
        if (cleaned.isEmpty()) return "0";
        String[] parts = cleaned.split("\\s+");
        List<String> tail = new ArrayList<>();
        for (int i = parts.length - 1; i >= 0; i--) {
            // An icon or label attached to a token, as in "⌚4d", is cut off and ends the run there.
            String p = parts[i].replaceFirst("^\\D+(?=\\d+[dhmsy]?$)", "");
            // Only whole tokens like "4d" or "29" count; "4d20h" without a space breaks the run.
            if (p.matches("\\d+[dhmsy]") || p.matches("\\d+")) {
                // Prepends so the kept tokens stay in their original left-to-right order.
                tail.add(0, p);
                if (!p.equals(parts[i])) break;
            } else {
                break;
            }
        }
        if (!tail.isEmpty()) return String.join(" ", tail);
        // No trailing time tokens, e.g. "Playtime: 5 hours", falls back to the last digit-bearing
        // token.
        return extractValue(cleaned);
    }

    // Sticky-zero: once we see a real ping, keep it shown even through
    // frames where latency reports 0. Only settles to 0 after PING_STICKY_MS.
    private static final long PING_STICKY_MS = 60_000L; // 1 minute
    /**
     * Shared static state, shared across all calls and never reset between servers.
     */
    private static int lastKnownPing = 0;
    private static long lastPingUpdateMs = 0L;

    private static int currentPing(Minecraft client) {
        int ping = readPing(client);
        long now = System.currentTimeMillis();
        if (ping > 0) {
            lastKnownPing = ping;
            lastPingUpdateMs = now;
            return ping;
        }
        // 0 from API; hold the last non-zero value for up to PING_STICKY_MS.
        if (lastKnownPing > 0 && (now - lastPingUpdateMs) < PING_STICKY_MS) {
            return lastKnownPing;
        }
        return 0;
    }

    private static int readPing(Minecraft client) {
        if (client.player == null || client.getConnection() == null) return 0;
        ClientPacketListener connection = client.getConnection();
        PlayerInfo info = connection.getPlayerInfo(client.player.getUUID());
        // A latency of 0 counts as unknown here, so later sources are tried.
        if (info != null && info.getLatency() > 0) return info.getLatency();
        // Match on UUID first, then name fallback.
        UUID myUuid = client.player.getUUID();
        String myName = client.player.getName().getString();
        for (PlayerInfo pe : connection.getOnlinePlayers()) {
            try {
                if (pe == null) continue;
                UUID u = pe.getProfile().id();
                if (u != null && u.equals(myUuid) && pe.getLatency() > 0) return pe.getLatency();
                String nm = pe.getProfile().name();
                if (nm != null && nm.equals(myName) && pe.getLatency() > 0) return pe.getLatency();
            } catch (Exception ignored) {}
        }
        // TCP connect probe: reads the cached value and occasionally
        // schedules a background probe.
        int tcp = TcpPingTracker.getPing();
        if (tcp > 0) return tcp;
        // Last resort: any online player's latency.
        for (PlayerInfo pe : connection.getOnlinePlayers()) {
            try {
                if (pe == null) continue;
                if (pe.getLatency() > 0) return pe.getLatency();
            } catch (Exception ignored) {}
        }
        return 0;
    }
}
