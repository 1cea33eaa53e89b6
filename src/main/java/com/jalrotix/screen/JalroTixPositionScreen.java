/*
 * Lets the user move and resize the scoreboard preview with the mouse, writing position and scale
 * into the shared JalroTixConfig. Each frame draws a dimmed backdrop, the scoreboard (live or
 * sample), and an outline built from the renderer's last bounds. hitTest maps a press to a move,
 * edge or corner mode. mouseClicked records the starting cursor, position, scale, unscaled size
 * and a fixed anchor, and mouseDragged turns later cursor positions into new config values.
 * mouseReleased saves once and clears the mode, so the drag fields only matter between a left
 * press on the box and its release.
 */
package com.jalrotix.screen;

import com.jalrotix.JalroTixConfig;
import com.jalrotix.ScoreboardData;
import com.jalrotix.ScoreboardReader;
import com.jalrotix.ScoreboardRenderer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.DisplaySlot;

/**
 * Drag-to-reposition scoreboard widget with edge drag = resize.
 *
 * Body drag: move the widget.
 * Edge/corner drag: resize by dragging the border — scale = drag distance /
 * unscaled widget size, so the widget follows the cursor 1:1.
 */
public class JalroTixPositionScreen extends Screen {

    private final Screen parent;

    /**
     * Pixel tolerance on each side of a border, so each grab band is 12 px wide, straddling the
     * line.
     */
    private static final int EDGE_GRAB = 6;

    /**
     * Each value except NONE and MOVE names the edge or edge pair that hitTest found the press
     * near.
     */
    private enum Mode { NONE, MOVE, TL, T, TR, R, BR, B, BL, L }
    private Mode dragMode = Mode.NONE;
    private double dragStartMouseX, dragStartMouseY;
    private int dragStartPosX, dragStartPosY;
    /**
     * The box size at scale 1, worked out at press time and kept at least 1 so the resize
     * divisions never divide by zero.
     */
    private int unscaledW, unscaledH;
    private float dragStartScale;
    /**
     * The screen point that stays fixed while resizing: the corner or edge opposite the one
     * grabbed.
     */
    private double anchorScreenX, anchorScreenY;

    public JalroTixPositionScreen(Screen parent) {
        super(Component.literal("Old Donut SMP Scoreboard — Position & Size"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Saves right away, without waiting for Done.
        this.addRenderableWidget(Button.builder(Component.literal("Reset"), btn -> {
            JalroTixConfig cfg = JalroTixConfig.get();
            cfg.xPos = -1;
            cfg.yPos = -1;
            cfg.scale = 1.0f;
            cfg.save();
        }).bounds(10, this.height - 30, 100, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Done"), btn -> {
            JalroTixConfig.get().save();
            minecraft.setScreen(parent);
        }).bounds(this.width - 110, this.height - 30, 100, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
        super.extractRenderState(ctx, mouseX, mouseY, delta);
        // Dims the whole screen behind the preview.
        ctx.fill(0, 0, this.width, this.height, 0x90000000);

        ScoreboardData data = previewData();
        ScoreboardRenderer.render(ctx, minecraft, data);

        // These are read only after render, and hitTest and mouseClicked use the same values, so
        // clicks are tested against the box as last drawn.
        int l = ScoreboardRenderer.lastLeft;
        int t = ScoreboardRenderer.lastTop;
        int r = ScoreboardRenderer.lastRight;
        int b = ScoreboardRenderer.lastBottom;

        int border = 0xFFFFCC00;
        // A 1 px outline drawn just outside the box: top, bottom, left and right strips.
        ctx.fill(l - 1, t - 1, r + 1, t,     border);
        ctx.fill(l - 1, b,     r + 1, b + 1, border);
        ctx.fill(l - 1, t,     l,     b,     border);
        ctx.fill(r,     t,     r + 1, b,     border);

        int corner = 0xFFFF8800;
        // A 4x4 marker centred on each corner shows where corner resizing grabs.
        ctx.fill(l - 2,     t - 2,     l + 2, t + 2, corner);
        ctx.fill(r - 2,     t - 2,     r + 2, t + 2, corner);
        ctx.fill(l - 2,     b - 2,     l + 2, b + 2, corner);
        ctx.fill(r - 2,     b - 2,     r + 2, b + 2, corner);

        ctx.centeredText(this.font, Component.literal("§eDrag box to move. Drag any edge or corner to resize."),
                this.width / 2, 8, 0xFFFFCC00);
        ctx.centeredText(this.font, Component.literal("§7Scale: §f" + String.format("%.2fx", JalroTixConfig.get().scale)),
                this.width / 2, 22, 0xFFAAAAAA);
    }

    private ScoreboardData previewData() {
        // With no world loaded or no sidebar objective, sample values fill the preview so there is
        // still a box to drag.
        if (minecraft.level == null ||
                minecraft.level.getScoreboard().getDisplayObjective(DisplaySlot.SIDEBAR) == null) {
            ScoreboardData d = new ScoreboardData();
            d.money = "2.23B";
            d.shards = "11.79K";
            d.kills = "1329";
            d.deaths = "1048";
            d.playtime = "47d 22h";
            d.ping = "42";
            return d;
        }
        return ScoreboardReader.read(minecraft);
    }

    private Mode hitTest(double mx, double my) {
        int l = ScoreboardRenderer.lastLeft;
        int t = ScoreboardRenderer.lastTop;
        int r = ScoreboardRenderer.lastRight;
        int b = ScoreboardRenderer.lastBottom;

        // A quick exit for presses outside the box grown by EDGE_GRAB on every side.
        if (mx < l - EDGE_GRAB || mx > r + EDGE_GRAB || my < t - EDGE_GRAB || my > b + EDGE_GRAB) {
            return Mode.NONE;
        }

        boolean nearL = Math.abs(mx - l) <= EDGE_GRAB;
        boolean nearR = Math.abs(mx - r) <= EDGE_GRAB;
        boolean nearT = Math.abs(my - t) <= EDGE_GRAB;
        boolean nearB = Math.abs(my - b) <= EDGE_GRAB;

        // Corners are checked before edges, so a press near two borders resizes both ways.
        // Example: box l=100, t=50, r=200, b=150 and a press at (103,52) gives TL, while (150,100)
        // falls through to MOVE.
        if (nearT && nearL) return Mode.TL;
        if (nearT && nearR) return Mode.TR;
        if (nearB && nearL) return Mode.BL;
        if (nearB && nearR) return Mode.BR;
        if (nearT) return Mode.T;
        if (nearB) return Mode.B;
        if (nearL) return Mode.L;
        if (nearR) return Mode.R;

        // Reached only when no border is within EDGE_GRAB, so this is the interior away from the
        // edges.
        if (mx >= l && mx <= r && my >= t && my <= b) return Mode.MOVE;
        return Mode.NONE;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button starts a drag; other buttons and misses go to super so the Reset
        // and Done buttons still work.
        if (event.button() != 0) return super.mouseClicked(event, doubleClick);
        Mode mode = hitTest(event.x(), event.y());
        if (mode == Mode.NONE) return super.mouseClicked(event, doubleClick);

        JalroTixConfig cfg = JalroTixConfig.get();
        dragMode = mode;
        dragStartMouseX = event.x();
        dragStartMouseY = event.y();
        dragStartPosX = ScoreboardRenderer.lastLeft;
        dragStartPosY = ScoreboardRenderer.lastTop;
        dragStartScale = cfg.scale;

        // The unscaled size is recovered from the drawn size. Example: 150 px drawn at scale 1.5
        // gives unscaledW 100.
        int scaledW = ScoreboardRenderer.lastRight - ScoreboardRenderer.lastLeft;
        int scaledH = ScoreboardRenderer.lastBottom - ScoreboardRenderer.lastTop;
        unscaledW = Math.max(1, Math.round(scaledW / cfg.scale));
        unscaledH = Math.max(1, Math.round(scaledH / cfg.scale));

        // The anchor is the side opposite the grab. For TL it is the bottom-right, and for a
        // single edge the untouched opposite edge pairs with the left or top.
        switch (mode) {
            case TL: anchorScreenX = ScoreboardRenderer.lastRight; anchorScreenY = ScoreboardRenderer.lastBottom; break;
            case T:  anchorScreenX = ScoreboardRenderer.lastLeft;  anchorScreenY = ScoreboardRenderer.lastBottom; break;
            case TR: anchorScreenX = ScoreboardRenderer.lastLeft;  anchorScreenY = ScoreboardRenderer.lastBottom; break;
            case R:  anchorScreenX = ScoreboardRenderer.lastLeft;  anchorScreenY = ScoreboardRenderer.lastTop;    break;
            case BR: anchorScreenX = ScoreboardRenderer.lastLeft;  anchorScreenY = ScoreboardRenderer.lastTop;    break;
            case B:  anchorScreenX = ScoreboardRenderer.lastLeft;  anchorScreenY = ScoreboardRenderer.lastTop;    break;
            case BL: anchorScreenX = ScoreboardRenderer.lastRight; anchorScreenY = ScoreboardRenderer.lastTop;    break;
            case L:  anchorScreenX = ScoreboardRenderer.lastRight; anchorScreenY = ScoreboardRenderer.lastTop;    break;
            default: break;
        }

        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        if (dragMode == Mode.NONE) return super.mouseDragged(event, deltaX, deltaY);
        JalroTixConfig cfg = JalroTixConfig.get();
        double mx = event.x();
        double my = event.y();

        if (dragMode == Mode.MOVE) {
            // A move adds the cursor's offset since the press to the box's starting top-left.
            int newX = (int) (dragStartPosX + (mx - dragStartMouseX));
            int newY = (int) (dragStartPosY + (my - dragStartMouseY));
            // Keeps the top-left inside [0, width-20] and [0, height-20], so at least 20 px of the
            // box's corner region stays on screen.
            newX = Math.max(0, Math.min(this.width - 20, newX));
            newY = Math.max(0, Math.min(this.height - 20, newY));
            cfg.xPos = newX;
            cfg.yPos = newY;
            return true;
        }

        // The scale is the cursor's distance from the anchor divided by the unscaled size, so the
        // grabbed side tracks the cursor 1:1. Left and top grabs negate the distance because the
        // cursor lies before the anchor.
        double distX = mx - anchorScreenX;
        double distY = my - anchorScreenY;
        double sX = 0;
        double sY = 0;

        switch (dragMode) {
            // Example for BR: anchor (100,50), unscaled 100x40, cursor (250,110) gives distX 150 →
            // sX 1.5 and distY 60 → sY 1.5.
            case L:  sX = -distX / unscaledW;              sY = -distY / unscaledH; break;
            case T :                                       sX = -distX / unscaledW; sY = -distY / unscaledH; break;
            case TL:                                       sX = -distX / unscaledW; sY = -distY / unscaledH; break;
            case TR:                                       sX = distX / unscaledW;  sY = -distY / unscaledH; break;
            case R : case BR: case B:
                                                           sX = distX  / unscaledW; sY = distY  / unscaledH; break;
            case BL: sX = -distX / unscaledW; sY = distY / unscaledH; break;
            default: break;
        }

        // Use single-axis scale for edge resizes (keeps aspect ratio), the larger of both axes for corners
        float newScale;
        switch (dragMode) {
            case T : case B : newScale = (float) Math.max(0, sY); break;
            case L : case R : newScale = (float) Math.max(0, sX); break;
            default : newScale = (float) Math.max(Math.max(0, sX), Math.max(0, sY)); break;
        }
        // Whatever the axis math gives, the stored scale stays within 0.5 to 3.0. A drag past the
        // anchor yields a negative value, which is floored to 0 and then raised to 0.5.
        newScale = Math.max(0.5f, Math.min(3.0f, newScale));
        cfg.scale = newScale;

        // The new drawn size places the box so the anchor stays put once the position is written.
        double newW = unscaledW * newScale;
        double newH = unscaledH * newScale;

        switch (dragMode) {
            // For left or top grabs the top-left is the anchor minus the new size. For TL at
            // anchor (200,150) with newW 150 and newH 60 this gives (50,90). The int casts
            // truncate.
            case TL: cfg.xPos = (int)(anchorScreenX - newW);  cfg.yPos = (int)(anchorScreenY - newH); break;
            case T : cfg.xPos = (int)(anchorScreenX);         cfg.yPos = (int)(anchorScreenY - newH); break;
            case TR: cfg.xPos = (int)(anchorScreenX);         cfg.yPos = (int)(anchorScreenY - newH); break;
            case R : case BR: case B:
                cfg.xPos = (int)(anchorScreenX); cfg.yPos = (int)(anchorScreenY); break;
            case BL: cfg.xPos = (int)(anchorScreenX - newW); cfg.yPos = (int)(anchorScreenY); break;
            case L : cfg.xPos = (int)(anchorScreenX - newW); cfg.yPos = (int)(anchorScreenY); break;
            default: break;
        }
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Drags change config only in memory; this writes them out once per drag, and clicks that
        // started no drag write nothing.
        if (dragMode != Mode.NONE) {
            JalroTixConfig.get().save();
        }
        dragMode = Mode.NONE;
        return super.mouseReleased(event);
    }

    @Override
    public void onClose() {
        // Closes the same way as Done, saving first so drag results already written to config are
        // kept.
        JalroTixConfig.get().save();
        minecraft.setScreen(parent);
    }
}
