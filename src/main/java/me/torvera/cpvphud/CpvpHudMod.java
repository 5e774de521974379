package me.torvera.cpvphud;

import net.fabricmc.api.ModInitializer;

/**
 * Common entry point. Left empty; all functionality lives in {@link CpvpHudClient}.
 */
public class CpvpHudMod implements ModInitializer {

    /**
     * Runs on both sides, so nothing client-only may be referenced here.
     */
    @Override
    public void onInitialize() {
    }
}
