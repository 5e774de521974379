// Stand-in for the game client.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public Screen screen;
    public Player player;

    public Minecraft() { // host side: the game's start
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * The old screen gets no removed() call here, unlike the game's setScreen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240); // an 854x480 window at GUI scale 2
    }

    public void tick() { // host side
        ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this));
    }

    // host side: one frame, the HUD's elements in order and the open screen over them
    public GuiGraphicsExtractor extractFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
        HudElementRegistry.extractAll(graphics, new DeltaTracker());
        if (screen != null) screen.extractRenderState(graphics, 0, 0, 0);
        return graphics;
    }

    public static class Options {
        public boolean hideGui;
    }
}
