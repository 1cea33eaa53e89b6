package com.jalrotix.modmenu;

import com.jalrotix.screen.JalroTixConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * ModMenu integration for Old Donut SMP Scoreboard.
 *
 * Supplies the config screen opened from the mod list.
 */
public class JalroTixModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor takes the parent screen, so Done and close return to the mod list that
        // opened this screen.
        return JalroTixConfigScreen::new;
    }
}
