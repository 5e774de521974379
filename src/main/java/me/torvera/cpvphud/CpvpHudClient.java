/*
 * Sets up the client side by loading the saved config, drawing the armor HUD right after the
 * vanilla hotbar layer, and registering a right-shift key. At the end of every client tick the
 * key's queued presses are drained, and each press opens the config screen on top of whatever
 * screen is current.
 */
package me.torvera.cpvphud;

import me.torvera.cpvphud.config.CpvpHudConfig;
import me.torvera.cpvphud.config.CpvpHudConfigScreen;
import me.torvera.cpvphud.render.ArmorHudRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class CpvpHudClient implements ClientModInitializer {

    public static final String MOD_ID = "cpvp-hud";

    private static KeyMapping openConfigKey;

    @Override
    public void onInitializeClient() {
        // Runs before the HUD layer and key are registered, so the renderer and the config screen,
        // which both read CpvpHudConfig.get(), see the saved values.
        CpvpHudConfig.load();

        HudElementRegistry.attachElementAfter(
                VanillaHudElements.HOTBAR,
                Identifier.fromNamespaceAndPath(MOD_ID, "armor"),
                ArmorHudRenderer::extractRenderState
        );

        openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key." + MOD_ID + ".open_config",
                GLFW.GLFW_KEY_RIGHT_SHIFT,
                KeyMapping.Category.MISC
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until no presses are left, and each press passes the screen open at that
            // moment as the new screen's parent.
            while (openConfigKey.consumeClick()) {
                client.setScreen(new CpvpHudConfigScreen(client.screen));
            }
        });
    }
}
