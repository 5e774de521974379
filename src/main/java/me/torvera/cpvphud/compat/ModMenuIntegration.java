/*
 * Gives Mod Menu a factory that builds the config screen with Mod Menu's own screen as its parent,
 * so leaving it returns there.
 */
package me.torvera.cpvphud.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.torvera.cpvphud.config.CpvpHudConfigScreen;

/**
 * Mod Menu entrypoint.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CpvpHudConfigScreen::new;
    }
}
