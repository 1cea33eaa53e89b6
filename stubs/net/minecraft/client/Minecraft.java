// Stand-in for Minecraft's client: the game is not on Maven Central. It holds the world the
// stand-in start joins and the open screen, on a 480x270 GUI.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final int GUI_WIDTH = 480;
    private static final int GUI_HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Gui gui = new Gui();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // The old screen is not told it is closing, whereas Minecraft's setScreen calls removed on
        // it.
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** One frame: the open screen, else the in-game HUD. */
    public GuiGraphicsExtractor extractFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        if (screen != null) screen.extractRenderState(graphics, 0, 0, 0f);
        else gui.extractRenderState(graphics, DeltaTracker.ZERO);
        return graphics;
    }
}
