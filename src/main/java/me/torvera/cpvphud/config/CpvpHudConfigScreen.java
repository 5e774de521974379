/*
 * Builds a single centered column of settings widgets, and each widget writes its new value
 * straight into the shared config object as soon as it changes. Leaving by the Done button or by
 * onClose first saves the config and then shows the parent screen again. The nested OffsetSlider
 * maps an integer range onto the slider's 0 to 1 position and turns it back to a rounded integer.
 */
package me.torvera.cpvphud.config;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * In-game configuration screen. Opened either from Mod Menu's config button or via the
 * keybinding registered in {@link me.torvera.cpvphud.CpvpHudClient} (defaults to right shift).
 * All widget changes are applied to the shared {@link CpvpHudConfig} instance immediately,
 * and persisted to disk when the screen is closed.
 */
public class CpvpHudConfigScreen extends Screen {

    /**
     * Screen shown again on exit; when opened by the key with no screen open this is null, and
     * setScreen(null) returns to the game.
     */
    private final Screen parent;
    private final CpvpHudConfig config;

    public CpvpHudConfigScreen(Screen parent) {
        super(Component.translatable("cpvp-hud.config.title"));
        this.parent = parent;
        // Same instance the HUD renderer reads each frame, so edits show on the HUD at once,
        // before any save.
        this.config = CpvpHudConfig.get();
    }

    @Override
    protected void init() {
        // Rows are 200 px wide and 24 px apart from y = 40, which puts the ninth row (offset Y) at
        // 40 + 8 * 24 = 232.
        final int cx = this.width / 2;
        int y = 40;
        final int w = 200;
        final int gap = 24;

        addRenderableWidget(CycleButton.onOffBuilder(config.enabled)
                .create(cx - w / 2, y, w, 20,
                        Component.translatable("cpvp-hud.config.enabled"),
                        (b, v) -> config.enabled = v));
        y += gap;

        // Labels come from the lowercase enum name (for example
        // "cpvp-hud.config.anchor.top_left"), and clicks step through every constant in declared
        // order.
        addRenderableWidget(CycleButton.builder((CpvpHudConfig.Anchor a) ->
                        Component.translatable("cpvp-hud.config.anchor." + a.name().toLowerCase()), config.anchor)
                .withValues(CpvpHudConfig.Anchor.values())
                .create(cx - w / 2, y, w, 20,
                        Component.translatable("cpvp-hud.config.anchor"),
                        (b, v) -> config.anchor = v));
        y += gap;

        addRenderableWidget(CycleButton.builder((CpvpHudConfig.Side s) ->
                        Component.translatable("cpvp-hud.config.side." + s.name().toLowerCase()), config.side)
                .withValues(CpvpHudConfig.Side.values())
                .create(cx - w / 2, y, w, 20,
                        Component.translatable("cpvp-hud.config.side"),
                        (b, v) -> config.side = v));
        y += gap;

        addRenderableWidget(CycleButton.builder((CpvpHudConfig.Orientation o) ->
                        Component.translatable("cpvp-hud.config.orientation." + o.name().toLowerCase()), config.orientation)
                .withValues(CpvpHudConfig.Orientation.values())
                .create(cx - w / 2, y, w, 20,
                        Component.translatable("cpvp-hud.config.orientation"),
                        (b, v) -> config.orientation = v));
        y += gap;

        addRenderableWidget(CycleButton.onOffBuilder(config.showDurabilityBars)
                .create(cx - w / 2, y, w, 20,
                        Component.translatable("cpvp-hud.config.durability_bars"),
                        (b, v) -> config.showDurabilityBars = v));
        y += gap;

        addRenderableWidget(CycleButton.onOffBuilder(config.showEmptySlots)
                .create(cx - w / 2, y, w, 20,
                        Component.translatable("cpvp-hud.config.empty_slots"),
                        (b, v) -> config.showEmptySlots = v));
        y += gap;

        addRenderableWidget(CycleButton.onOffBuilder(config.reversed)
                .create(cx - w / 2, y, w, 20,
                        Component.translatable("cpvp-hud.config.reversed"),
                        (b, v) -> config.reversed = v));
        y += gap;

        // Both offsets use a slider limited to -200..200, and the callback stores the rounded
        // integer.
        addRenderableWidget(new OffsetSlider(cx - w / 2, y, w, 20,
                Component.translatable("cpvp-hud.config.offset_x"),
                config.offsetX, -200, 200,
                v -> config.offsetX = v));
        y += gap;

        addRenderableWidget(new OffsetSlider(cx - w / 2, y, w, 20,
                Component.translatable("cpvp-hud.config.offset_y"),
                config.offsetY, -200, 200,
                v -> config.offsetY = v));
        // The extra 8 px sets Done apart, so it wants y = 232 + 32 = 264.
        y += gap + 8;

        // Saves before switching screens so the file matches what the widgets show.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> {
                    CpvpHudConfig.save();
                    minecraft.setScreen(parent);
                })
                .bounds(cx - w / 2, Math.min(y, height - 28), w, 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // Title sits 15 px from the top and the hint 40 px above the bottom, both centered.
        graphics.centeredText(this.font, this.title, this.width / 2, 15, 0xFFFFFF);
        graphics.centeredText(this.font,
                Component.translatable("cpvp-hud.config.hint"),
                this.width / 2, this.height - 40, 0xA0A0A0);
    }

    @Override
    public void onClose() {
        // Also reached by Escape, so changes are saved however the screen is left.
        CpvpHudConfig.save();
        minecraft.setScreen(parent);
    }

    /**
     * Small integer-valued slider used for offset_x / offset_y.
     */
    private static class OffsetSlider extends AbstractSliderButton {

        private final Component label;
        private final int min;
        private final int max;
        private final IntConsumer onChange;

        /**
         * The base class takes the start position as a 0 to 1 fraction and an empty message,
         * because the label fields are not set until after super returns.
         */
        OffsetSlider(int x, int y, int width, int height, Component label, int value, int min, int max, IntConsumer onChange) {
            super(x, y, width, height, Component.empty(), normalize(value, min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.onChange = onChange;
            // Must run after the fields are assigned, since it reads label, min and max.
            updateMessage();
        }

        private static double normalize(int value, int min, int max) {
            // Example: value 0 in -200..200 gives (0 + 200) / 400 = 0.5, the middle of the track.
            return (double) (value - min) / (max - min);
        }

        private int currentValue() {
            // Rounds to the nearest integer; for example a position of 0.75 gives -200 +
            // round(300) = 100.
            return min + (int) Math.round(value * (max - min));
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.literal(label.getString() + ": " + currentValue()));
        }

        @Override
        protected void applyValue() {
            // Called by the slider base when its position changes, and hands the rounded integer
            // to the config callback.
            onChange.accept(currentValue());
        }
    }
}
