package com.jalrotix;

import net.fabricmc.api.ClientModInitializer;

public class JalroTixMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Loads the config once at client start, before any HUD render reads it.
        JalroTixConfig.load();
    }
}
