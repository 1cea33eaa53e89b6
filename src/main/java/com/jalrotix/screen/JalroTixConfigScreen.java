/*
 * Shows the mod's main settings screen with three buttons. The first toggles the enabled flag, the
 * second opens the position editor, and the third returns to the parent screen. The shared
 * JalroTixConfig is saved whenever the flag flips and again when the screen is left by Done or
 * closed.
 */
package com.jalrotix.screen;

import com.jalrotix.JalroTixConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Config screen for the Old Donut SMP Scoreboard mod.
 */
public class JalroTixConfigScreen extends Screen {

    private final Screen parent;

    public JalroTixConfigScreen(Screen parent) {
        super(Component.literal("Old Donut SMP Scoreboard"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The button lambdas capture this reference, so each click acts on the config object that
        // get() returned when init ran.
        JalroTixConfig cfg = JalroTixConfig.get();
        int btnWidth = 240;
        int btnHeight = 20;
        int x = this.width / 2 - btnWidth / 2;
        int y = 60;

        // A button's label is fixed when it is built, so each click saves the flag and then
        // rebuilds the label from the new value.
        this.addRenderableWidget(Button.builder(enabledLabel(cfg), btn -> {
            cfg.enabled = !cfg.enabled;
            cfg.save();
            btn.setMessage(enabledLabel(cfg));
        }).bounds(x, y, btnWidth, btnHeight).build());

        // Passing this screen as the parent makes the position editor return here.
        this.addRenderableWidget(Button.builder(
                Component.literal("§6Edit Position & Size"),
                btn -> minecraft.setScreen(new JalroTixPositionScreen(this))
        ).bounds(x, y + 28, btnWidth, btnHeight).build());

        this.addRenderableWidget(Button.builder(Component.literal("Done"), btn -> {
            cfg.save();
            minecraft.setScreen(parent);
        }).bounds(this.width / 2 - 100, this.height - 28, 200, btnHeight).build());
    }

    private static Component enabledLabel(JalroTixConfig cfg) {
        // For example, with enabled true the label is a green dot and then "Mod Enabled: On"; §r
        // stops the dot's colour from spreading into the text.
        String dot = cfg.enabled ? "§a●" : "§c●";
        return Component.literal(dot + " §rMod Enabled: " + (cfg.enabled ? "On" : "Off"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // The titles are drawn after super so they sit on top of whatever it draws.
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        graphics.centeredText(this.font,
                Component.literal("§b§lOld Donut SMP Scoreboard"),
                this.width / 2, 15, 0x00BDFC);

        graphics.centeredText(this.font,
                Component.literal("§7Old-style sidebar restored"),
                this.width / 2, 30, 0x999999);
    }

    @Override
    public void onClose() {
        // Saving here as well means leaving without Done still keeps changes.
        JalroTixConfig.get().save();
        minecraft.setScreen(parent);
    }
}
