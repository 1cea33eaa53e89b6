package com.jalrotix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/**
 * Draws a floating stats HUD, by default at the right edge, vertically centred:
 *
 *   D o n u t   S M P                    <- gradient per-letter title
 *   $ Money      1,234,567               <- green bold icon
 *   ★ Shards     12                      <- purple icon
 *   🗡 Kills      45                      <- red icon
 *   ☠ Deaths     12                      <- orange icon
 *   ⌚ Playtime    4d 20h 29m            <- yellow icon
 *
 *   Ping: 42ms                           <- footer
 */
public final class ScoreboardRenderer {
    private ScoreboardRenderer() {}

    private static final String[] TITLE_CHARS = { "D", "o", "n", "u", "t", " ", "S", "M", "P" };
    /**
     * Must stay the same length as TITLE_CHARS; the title loop indexes both together.
     */
    private static final int[]    TITLE_COLORS = {
        0xFF007DFC, // D
        0xFF0088FC, // o
        0xFF0092FC, // n
        0xFF009DFC, // u
        0xFF00A8FC, // t
        0xFF00B3FC, // (space)
        0xFF00BDFC, // S
        0xFF00C8FC, // M
        0xFF00D3FC  // P
    };

    /** Green for $ balance. */
    private static final int COLOR_MONEY    = 0xFF00FF00;
    /** Purple for ★ shards. */
    private static final int COLOR_SHARDS   = 0xFFA503FC;
    /** Red for 🗡 combat. */
    private static final int COLOR_KILLS    = 0xFFFF0000;
    /** Orange for ☠ deaths. */
    private static final int COLOR_DEATHS   = 0xFFFC7703;
    /** Yellow for ⌚ playtime / session. */
    private static final int COLOR_PLAYTIME = 0xFFFFE600;
    /** Blue for ping footer. */
    private static final int COLOR_PING     = 0xFF00A6FF;
    /** Light gray for "Ping:" label. */
    private static final int COLOR_GRAY     = 0xFFAAAAAA;

    /**
     * Screen-space bounds from the last render, after scaling, for hit-testing outside this class.
     */
    public static int lastLeft, lastTop, lastRight, lastBottom;

    public static void render(GuiGraphicsExtractor ctx, Minecraft client, ScoreboardData data) {
        JalroTixConfig cfg = JalroTixConfig.get();
        // Hidden when disabled in the config.
        if (!cfg.enabled) return;

        if (client.player == null) return;

        Font font = client.font;
        int lineHeight = font.lineHeight;

        // Title line - "Donut SMP".
        Component title = donutSmpTitle();

        // Shift down one blank row so the panel doesn't hug the top edge.
        List<Component> rows = new ArrayList<>(8);
        // The leading empty row is counted in rowsH and pushes the stats down one line.
        rows.add(Component.empty());
        rows.add(statRow("$",  "Money",    safe(data.money),    COLOR_MONEY,    true));
        rows.add(statRow("★",  "Shards",   safe(data.shards),   COLOR_SHARDS,   false));
        rows.add(statRow("🗡", "Kills",    safe(data.kills),    COLOR_KILLS,    false));
        rows.add(statRow("☠",  "Deaths",   safe(data.deaths),   COLOR_DEATHS,   false));
        // Show the full playtime string (e.g. "4d 20h 29m").
        rows.add(statRow("⌚", "Playtime", safe(data.playtime), COLOR_PLAYTIME, false));
        // Blank row before ping footer.
        rows.add(Component.empty());

        // Ping footer.
        rows.add(footerRow(safe(data.ping)));

        int maxWidth = font.width(title);
        for (Component r : rows) {
            int w = font.width(r);
            if (w > maxWidth) maxWidth = w;
        }

        int screenW = ctx.guiWidth();
        int screenH = ctx.guiHeight();
        int padding = 3;
        int boxWidth = maxWidth + padding * 2;
        int titleAreaH = lineHeight + 2;
        int rowsH = rows.size() * lineHeight + 2;
        int boxHeight = titleAreaH + rowsH;

        // Config scale is clamped to 0.5–3.0 before use.
        float scale = Math.max(0.5F, Math.min(3.0F, cfg.scale));

        // Scaled pixel size (for hit-testing).
        int scaledW = Math.round(boxWidth * scale);
        // Example: a 100x90 box at scale 1.5 reports 150x135 for placement and hit-testing.
        int scaledH = Math.round(boxHeight * scale);

        // A negative position means auto: right edge with a 2 px margin, or vertically centred.
        int left = cfg.xPos < 0 ? (screenW - scaledW - 2) : cfg.xPos;
        int top  = cfg.yPos < 0 ? ((screenH - scaledH) / 2) : cfg.yPos;

        lastLeft = left;  lastTop = top;
        lastRight  = left + scaledW;
        lastBottom = top  + scaledH;

        // Everything drawn after this is in unscaled box coordinates; popMatrix must match this
        // push.
        ctx.pose().pushMatrix();
        ctx.pose().translate(left, top);
        ctx.pose().scale(scale, scale);

        // The title band is drawn darker than the body below it.
        ctx.fill(0, 0, boxWidth, titleAreaH, 0x80000000);
        ctx.fill(0, titleAreaH, boxWidth, boxHeight, 0x60000000);

        // Title row, centred.
        int titleX = (boxWidth - font.width(title)) / 2;
        ctx.text(font, title, titleX, 2, 0xFFFFFFFF);

        // Data rows below the title.
        int rowY = titleAreaH + 1;
        for (Component r : rows) {
            ctx.text(font, r, padding, rowY, 0xFFFFFFFF);
            rowY += lineHeight;
        }

        ctx.pose().popMatrix();
    }

    private static String safe(String v) {
        // Null or empty values show as "0".
        return (v == null || v.isEmpty()) ? "0" : v;
    }

    /** Build a single data row: [icon] Label  value - icon coloured, label white. */
    private static Component statRow(String icon, String label, String value, int color, boolean boldIcon) {
        MutableComponent iconText = Component.literal(icon)
            .setStyle(Style.EMPTY.withColor(color).withBold(boldIcon));
        MutableComponent labelText = Component.literal(" " + label + " ")
            .setStyle(Style.EMPTY.withColor(ChatFormatting.WHITE));
        MutableComponent valueText = Component.literal(value)
            .setStyle(Style.EMPTY.withColor(color));
        return Component.empty().append(iconText).append(labelText).append(valueText);
    }

    /** Footer row - e.g. "Ping: 42ms". */
    private static Component footerRow(String ping) {
        return Component.empty()
            .append(Component.literal("Ping: ").setStyle(Style.EMPTY.withColor(COLOR_GRAY)))
            .append(Component.literal(ping + "ms").setStyle(Style.EMPTY.withColor(COLOR_PING)));
    }

    private static Component donutSmpTitle() {
        MutableComponent out = Component.empty();
        for (int i = 0; i < TITLE_CHARS.length; i++) {
            out.append(Component.literal(TITLE_CHARS[i])
                .setStyle(Style.EMPTY.withColor(TITLE_COLORS[i]).withBold(true)));
        }
        return out;
    }
}
