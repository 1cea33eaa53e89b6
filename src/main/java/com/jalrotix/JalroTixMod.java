/*
 * Client entry point that loads the config, then adds a HUD layer drawn last on each frame.
 */
package com.jalrotix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class JalroTixMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        JalroTixConfig.load();
        // Draws the panel every frame in place of the hidden vanilla sidebar.
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("jalrotix", "panel"), (ctx, tickCounter) -> {
            Minecraft client = Minecraft.getInstance();
            // The scoreboard snapshot is rebuilt on every frame rather than cached.
            ScoreboardRenderer.render(ctx, client, ScoreboardReader.read(client));
        });
    }
}
